/*
 * Checks the rows ChatMessageAdapter builds for three kinds of content: a text line shows the
 * sender's name and its text, a notification hides the name and shows its text, and a GiftMessage
 * shows a line built from its field. A helper makes each message with both the content's user info
 * and the message's sender id set. Rows are read back through getView with a FrameLayout as
 * parent.
 */
package com.garsarel.livekit.livechat;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garsarel.liveapp.R;
import com.garsarel.liveapp.message.GiftMessage;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatMessageAdapterTest {

    /**
     * JUnit makes a new test instance for each test, so messages never carry over between tests.
     */
    private final ChatMessageAdapter adapter = new ChatMessageAdapter();
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    /**
     * Rows show sender and text; notices their text alone; registered types their template's text.
     * (A tap on a row reaching each listener runs in the room tests.)
     */
    @Test
    public void rowShowsSenderAndText() {
        adapter.addMessage(message("7", "小明", TextMessage.obtain("大家好")));
        adapter.addMessage(message("8", "小红", InformationNotificationMessage.obtain("小红 加入了直播间")));
        adapter.addMessage(message("9", "主播", new GiftMessage("rose")));

        // A null convert view makes the adapter build a fresh row.
        View row = adapter.getView(0, null, parent);
        assertEquals("小明", text(row, R.id.rc_username));
        assertEquals("大家好", text(row, R.id.rc_content));

        // The text row is handed back as the convert view, so the notice must hide the name on a
        // recycled row that was showing one.
        View notice = adapter.getView(1, row, parent);
        assertEquals(View.GONE, notice.findViewById(R.id.rc_username).getVisibility());
        assertEquals("小红 加入了直播间", text(notice, R.id.rc_content));
        // The gift row reads 送出了礼物 followed by the gift's field, here rose.
        assertEquals("送出了礼物 rose", text(adapter.getView(2, null, parent), R.id.rc_content));
    }

    private static Message message(String senderId, String name, MessageContent content) {
        // The sender is set in two places, the content's user info and the message's sender id, so
        // the row can find it either way.
        content.setUserInfo(new UserInfo(senderId, name, null));
        Message message = Message.obtain("room1", Conversation.ConversationType.CHATROOM, content);
        message.setSenderUserId(senderId);
        return message;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
