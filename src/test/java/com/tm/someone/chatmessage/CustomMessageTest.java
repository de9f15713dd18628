/*
 * Before each test, registers the app's GiftMessage and RedPackedMessage types and their providers
 * with RongIM. Each test sends a message as one user and reads it back as the other through
 * history, so the content travels out and back through the kit instead of being handed over in
 * memory. drawn inflates the provider registered for the content's class and binds the message,
 * then returns one text view's text, which shows what each side would display.
 */
package com.tm.someone.chatmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.tm.someone.R;
import com.tm.someone.chatmessage.provider.GiftMessageProvider;
import com.tm.someone.chatmessage.provider.RedPackedMessage;
import com.tm.someone.chatmessage.provider.RedPackedMessageProvider;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's custom messages, registered with the IM kit as AppContext registers them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomMessageTest {

  private Application app;

  @Before
  public void registerAsAppContextDoes() {
    app = RuntimeEnvironment.getApplication();
    RongIM.init(app);
    // Registering the message classes lets the kit rebuild received content as those classes, and
    // drawn later looks up the provider by that class.
    RongIM.registerMessageType(GiftMessage.class);
    RongIM.registerMessageType(RedPackedMessage.class);
    RongIM.getInstance().registerMessageTemplate(new GiftMessageProvider());
    RongIM.getInstance().registerMessageTemplate(new RedPackedMessageProvider());
  }

  /** Tokens name their user by their first 8 characters. */
  private List<Message> historyOf(String token, String otherUserId) {
    // Connecting with the token switches the kit to that user, so the history read next is this
    // user's view of the conversation with otherUserId.
    RongIM.connect(token, null);
    final List<Message> history = new ArrayList<>();
    RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, otherUserId, -1, 10,
        new RongIMClient.ResultCallback<List<Message>>() {
          @Override
          public void onSuccess(List<Message> messages) {
            history.addAll(messages);
          }

          @Override
          public void onError(RongIMClient.ErrorCode errorCode) {
          }
        });
    // Idling the main looper lets a posted callback run before the list is returned; onError adds
    // nothing, so the caller's get(0) would then fail.
    shadowOf(Looper.getMainLooper()).idle();
    return history;
  }

  @Test
  public void giftReachesTheReceiverThroughEncodeAndSurvivesAParcel() {
    GiftMessage gift = new GiftMessage();
    gift.setTt_gift_jsonString("{\"gift_name\":\"rose\",\"num\":\"2\"}");
    RongIM.connect("giver001-token", null);
    RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "taker001", gift, "rose", null, null);

    Message message = historyOf("taker001-token", "giver001").get(0);
    assertEquals("rose x2", drawn(message, R.id.gift_name_tv) + " " + drawn(message, R.id.gift_num_tv));
    MessageContent received = message.getContent();
    // The received content is a different object from the one sent, so the parcel round trip works
    // on what the kit rebuilt.
    assertNotSame(gift, received);
    Parcel parcel = Parcel.obtain();
    received.writeToParcel(parcel, 0);
    // Rewinding to position 0 makes CREATOR read back the fields writeToParcel just wrote.
    parcel.setDataPosition(0);
    GiftMessage back = GiftMessage.CREATOR.createFromParcel(parcel);

    assertEquals("{\"gift_name\":\"rose\",\"num\":\"2\"}", back.getTt_gift_jsonString());
  }

  @Test
  public void redPacketIsDrawnByItsProviderForEachSide() {
    RedPackedMessage packet = new RedPackedMessage();
    packet.setState(1);
    packet.setAccept_id("taker002");
    RongIM.connect("giver002-token", null);
    RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "taker002", packet, "红包消息", null, null);

    // In state 1 the sender's copy and the receiver's copy show different state texts, so the
    // provider picks its text by side as well as by state.
    assertEquals("等待对方领取", drawn(historyOf("giver002-token", "taker002").get(0), R.id.red_packed_state_tv));
    Message received = historyOf("taker002-token", "giver002").get(0);
    assertEquals("taker002", ((RedPackedMessage) received.getContent()).getAccept_id());
    assertEquals("点击领取", drawn(received, R.id.red_packed_state_tv));

    // The last historyOf call left the kit connected as taker002, so this send of the same packet,
    // now in state 2, travels back to the giver.
    packet.setState(2);
    RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "giver002", packet, "红包消息", null, null);
    assertEquals("红包已领取", drawn(historyOf("giver002-token", "taker002").get(0), R.id.red_packed_state_tv));
  }

  private String drawn(Message message, int textId) {
    IContainerItemProvider.MessageProvider<MessageContent> provider =
        RongIM.getInstance().getMessageTemplate(message.getContent().getClass());
    View view = provider.newView(app, null);
    provider.bindView(view, 0, new UIMessage(message));
    return ((TextView) view.findViewById(textId)).getText().toString();
  }
}
