// Stand-in for the app's server (see Backend): loads its catalogue (skill categories, banners,
// membership plans, the customer-service account, room music and room categories) from seed.json beside it.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

final class Seed {
    private Seed() {
    }

    static class Banner {
        int bid;
        String cid;
        int img_id;
        String img;
        String original_img;
        String title;
        String url;
    }

    static class VipPlan {
        int id;
        String price;
        int days;
    }

    static class Music {
        String music_id;
        String song_name;
    }

    static class Data {
        List<Store.Skill> skills;
        List<Banner> banners;
        List<VipPlan> vipPlans;
        List<Map<String, String>> serviceStaff;
        List<Music> music;
        List<String> roomCategories;
    }

    static void load(Store store) {
        Data d;
        try (Reader r = new InputStreamReader(Seed.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            d = new Gson().fromJson(r, new TypeToken<Data>() {
            }.getType());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        store.skills.addAll(d.skills);
        store.banners.addAll(d.banners);
        store.vipPlans.addAll(d.vipPlans);
        store.music.addAll(d.music);
        store.roomCategories.addAll(d.roomCategories);
        for (Map<String, String> staff : d.serviceStaff) {
            Store.User u = store.createUser(staff.get("phone"), "", staff.get("nick_name"), 0);
            u.service = true;
        }
    }
}
