/*
 * Builds a real Activity with Robolectric and drives two chat pieces inside it. An InputPanel gets
 * text, an emoji board click is expected to add the first emoji's code at the cursor, and the send
 * button passes the joined text to the panel listener. A ChatroomExpression built from JSON bytes
 * is then encoded, decoded, written to and read back from a Parcel, and bound to an
 * ExpressionMsgView.
 */
package com.tm.someone.chatroom.panel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import com.tm.someone.R;
import com.tm.someone.chatroom.message.ChatroomExpression;
import com.tm.someone.chatroom.messageview.ExpressionMsgView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The voice room's chat parts: the input panel with its emoji board, and an expression message. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatPartsTest {

    @Test
    public void inputPanelSendsTextWithEmojiAndEmptiesTheEditor() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InputPanel panel = new InputPanel(host, null);
        // A one-slot array lets the lambda record the sent text, since a lambda can only capture
        // effectively final locals.
        final String[] sent = new String[1];
        panel.setPanelListener((message, type) -> sent[0] = message);
        EditText editor = panel.findViewById(R.id.input_editor);
        editor.setText("你好");
        // The cursor sits after both characters, so the emoji code is expected at the end of the
        // text.
        editor.setSelection(2);
        EmojiBoard board = panel.findViewById(R.id.input_emoji_board);
        // Board position 0 corresponds to EmojiParser.code(0) in the expected message.
        board.performItemClick(null, 0, 0);

        panel.findViewById(R.id.input_send).performClick();
        assertEquals("你好" + EmojiParser.code(0), sent[0]);
        // Sending must also empty the editor.
        assertEquals(0, editor.getText().length());
    }

    @Test
    public void expressionMessageSurvivesTheWireAndShowsItsSender() {
        ChatroomExpression sent = new ChatroomExpression(("{\"imgName\":\"骰子\",\"rand_imgName\":\"骰子-3\",\"level\":3,"
                + "\"user\":{\"id\":\"00010009\",\"name\":\"小红\",\"portrait\":\"\"}}").getBytes());
        // Rebuilding the message from its own encode() bytes checks the wire round trip before the
        // Parcel round trip.
        ChatroomExpression received = new ChatroomExpression(sent.encode());
        Parcel p = Parcel.obtain();
        received.writeToParcel(p, 0);
        // Rewinds to the start; otherwise createFromParcel would begin reading after the written
        // data.
        p.setDataPosition(0);
        ChatroomExpression parcelled = ChatroomExpression.CREATOR.createFromParcel(p);
        assertEquals("骰子-3", parcelled.getRand_imgName());
        assertEquals("00010009", parcelled.getUserInfo().getUserId());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExpressionMsgView view = new ExpressionMsgView(host);
        view.bindContent(parcelled, "小红");
        assertEquals(true, ((TextView) view.findViewById(R.id.name_tv)).getText().toString().contains("小红"));
    }
}
