/*
 * Holds messages in arrival order and fills each row from them. Rows are reused: the tap listener
 * is attached once, when a row is inflated, and the row's tag is reset to its current message on
 * every bind. Row text comes from built-in checks for TextMessage and
 * InformationNotificationMessage first, then from LiveKitClient's template map.
 */
package com.garsarel.livekit.livechat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsarel.liveapp.R;
import com.garsarel.livekit.LiveKitClient;
import com.garsarel.livekit.MessageTemplate;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's chat list: one row per message added, the sender's name and the content's text.
 * A notice carries its own wording, so its row shows the text alone. Types registered with
 * LiveKitClient.registerMessageTemplate show their template's text. A tap on a row reports the
 * sender's user id to the listeners set.
 */
public class ChatMessageAdapter extends BaseAdapter {

    public interface ChatAdapterListener {
        void onMessageClick(int userId);
    }

    public interface OnUserClickListener {
        void onUserClick(int userId);
    }

    /**
     * Messages are only appended, never removed, and addMessage does not notify, so callers must
     * call notifyDataSetChanged after adding.
     */
    private final List<Message> messages = new ArrayList<Message>();
    private ChatAdapterListener chatAdapterListener;
    private OnUserClickListener onUserClickListener;

    public void addMessage(Message message) {
        messages.add(message);
    }

    public void setChatAdapterListener(ChatAdapterListener listener) {
        this.chatAdapterListener = listener;
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.onUserClickListener = listener;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while messages are just appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_livechat_message, parent, false);
            // A reused row keeps this listener, which reads the message from the tag set below, so
            // a tap always reports the row's current message.
            view.setOnClickListener(new ChatMessageClickListener(this));
        }
        Message message = messages.get(position);
        MessageContent content = message.getContent();
        TextView nameView = (TextView) view.findViewById(R.id.rc_username);
        TextView contentView = (TextView) view.findViewById(R.id.rc_content);
        // The name comes from the content's user info; LiveKitClient.sendMessage sets it on
        // outgoing messages.
        nameView.setText(content.getUserInfo().getName());
        // Visibility is set both ways because a reused row may have been hidden for an earlier
        // notice.
        nameView.setVisibility(content instanceof InformationNotificationMessage ? View.GONE : View.VISIBLE);
        contentView.setText(getContentText(parent.getContext(), content));
        view.setTag(message);
        return view;
    }

    private CharSequence getContentText(Context context, MessageContent content) {
        if (content instanceof TextMessage)
            return ((TextMessage) content).getContent();
        if (content instanceof InformationNotificationMessage)
            return ((InformationNotificationMessage) content).getMessage();
        // The lookup uses the content's exact class; for example, a GiftMessage finds the template
        // registered for GiftMessage.class, and an unknown type gets an empty row text.
        MessageTemplate template = LiveKitClient.getInstance().getMessageTemplate(content.getClass());
        if (template != null)
            return template.getContentText(context, content);
        return "";
    }

    /**
     * The sender's id goes to both listeners, whichever of them is set.
     */
    void onMessageClick(Message message) {
        // Sender ids must be numeric strings: "42" parses to 42, but a non-numeric id throws
        // NumberFormatException before either listener runs.
        int userId = Integer.parseInt(message.getSenderUserId());
        if (chatAdapterListener != null)
            chatAdapterListener.onMessageClick(userId);
        if (onUserClickListener != null)
            onUserClickListener.onUserClick(userId);
    }
}
