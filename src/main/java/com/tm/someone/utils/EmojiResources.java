/*
 * Static tables that map expressions and gift names to drawable and raw sound resources.
 * addExpressionImages and addExpressionTexts append in matching order, so position i in the image
 * list and in the text list describe the same expression, and both skip the same first five
 * entries when category is 1. getRawResIdByName finds a gift name's position in a 23-name list and
 * getRawResId returns the sound at that same position in a 23-entry list, so the two lists must
 * stay aligned.
 */
package com.tm.someone.utils;

import com.tm.someone.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiResources {

	public static int expressionCount = 0;
	public static boolean expressionTextsEnabled = true;

	public static boolean soundEnabled = true;

	public static String lastEmojiName = "";
	public static int lastSoundIndex = 0;

	/**
	 * Appends to the caller's list and returns that same list, so calling twice on one list
	 * duplicates entries. A category other than 1 adds 21 ids; category 1 adds only the last 16.
	 */
	public static List<Integer> addExpressionImages(
			List<Integer> expressionImages, int category) {

		// category 为 1 时不加第一组表情
		if( category != 1){
			expressionImages.add(R.mipmap.expression_2);

			expressionImages.add(R.mipmap.expression_3);

			expressionImages.add(R.mipmap.expression_22);

			expressionImages.add(R.mipmap.expression_10);

			expressionImages.add(R.mipmap.lz_icon);

		}

		expressionImages.add(R.mipmap.expression_4);

		expressionImages.add(R.mipmap.expression_5);

		expressionImages.add(R.mipmap.expression_1);

		expressionImages.add(R.mipmap.expression_6);

		expressionImages.add(R.mipmap.expression_7);

		expressionImages.add(R.mipmap.expression_8);

		expressionImages.add(R.mipmap.expression_9);

		expressionImages.add(R.mipmap.expression_11);

		expressionImages.add(R.mipmap.expression_12);

		expressionImages.add(R.mipmap.expression_13);

		expressionImages.add(R.mipmap.expression_14);

		expressionImages.add(R.mipmap.expression_15);

		expressionImages.add(R.mipmap.expression_16);

		expressionImages.add(R.mipmap.expression_17);

		expressionImages.add(R.mipmap.expression_18);

		expressionImages.add(R.mipmap.expression_19);

		return expressionImages;
	}

	/**
	 * Must keep the order of addExpressionImages: texts are added in the same 5 plus 16 split, so
	 * an image and its text share an index.
	 */
	public static List<String> addExpressionTexts(List<String> expressionTexts,
			int category) {

		// category 为 1 时不加第一组表情
		if(category != 1){
			expressionTexts.add("伴心猜拳");
			expressionTexts.add("伴心抽签");
			expressionTexts.add("伴心硬币");
			expressionTexts.add("伴心亮灯");
			expressionTexts.add("伴心龙珠");
		}

		expressionTexts.add("伴心打哈欠");
		expressionTexts.add("伴心大哭");
		expressionTexts.add("伴心生气");
		expressionTexts.add("伴心飞吻");
		expressionTexts.add("伴心害羞");
		expressionTexts.add("伴心汗");
		expressionTexts.add("伴心惊讶");
		expressionTexts.add("伴心开心");
		expressionTexts.add("伴心摸摸头");
		expressionTexts.add("伴心撒花");
		expressionTexts.add("伴心色迷迷");
		expressionTexts.add("伴心送花");
		expressionTexts.add("伴心委屈");
		expressionTexts.add("伴心无语");
		expressionTexts.add("伴心笑哭");
		expressionTexts.add("伴心疑问");
		return expressionTexts;
	}

	/**
	 * A linear search stops at the first match; an unmatched name leaves index at 0 and so falls
	 * back to the first sound. For example "蛋糕" sits at index 9 and resolves to R.raw.cake. A null
	 * name throws NullPointerException at equals.
	 */
	public static int getRawResIdByName(String name) {
		int index = 0;
		List<String> names = new ArrayList<String>();
		names.add("玫瑰花");
		names.add("板砖");
		names.add("亲亲");
		names.add("巧克力");
		names.add("烟花");
		names.add("绿帽");
		names.add("抱抱熊");
		names.add("喜欢你");
		names.add("盘TA");
		names.add("蛋糕");
		names.add("666");
		names.add("香水");
		names.add("99朵玫瑰");
		names.add("水晶鞋");
		names.add("水晶冠");
		names.add("跑车");
		names.add("蓝宝石");
		names.add("520");
		names.add("一生一世");
		names.add("三生三世");
		names.add("梦幻海岛");
		names.add("环游世界");
		names.add("刷卡");
		for (int i = 0; i < names.size(); i++) {
			if (name.equals(names.get(i))) {
				index = i;
				break;
			}
		}
		return getRawResId(index);
	}

	/**
	 * The list is rebuilt on every call. index must lie from 0 to 22; any other value throws
	 * IndexOutOfBoundsException from get.
	 */
	public static int getRawResId(int index) {
		List<Integer> soundIds = new ArrayList<Integer>();
		soundIds.add(R.raw.littke_rose);
		soundIds.add(R.raw.brick);
		soundIds.add(R.raw.kiss);
		soundIds.add(R.raw.chocolate);
		soundIds.add(R.raw.fireworks);
		soundIds.add(R.raw.hat);
		soundIds.add(R.raw.bruin);
		soundIds.add(R.raw.loveyou);
		soundIds.add(R.raw.him);
		soundIds.add(R.raw.cake);
		soundIds.add(R.raw.a_666);
		soundIds.add(R.raw.perfume);
		soundIds.add(R.raw.rose);
		soundIds.add(R.raw.shoes);
		soundIds.add(R.raw.crystal);
		soundIds.add(R.raw.car);
		soundIds.add(R.raw.sapphire);
		soundIds.add(R.raw.a_520);
		soundIds.add(R.raw.life);
		soundIds.add(R.raw.junior_iii);
		soundIds.add(R.raw.island);
		soundIds.add(R.raw.word);
		soundIds.add(R.raw.shuaka);
		return soundIds.get(index);
	}
}
