/*
 * Turns a list of MessageModel into ListView rows with two layouts, picked for each item by its
 * row type. Local rows show only the text; every other row puts the peer's name in front of it.
 * getViewTypeCount and getItemViewType together let the list keep recycled views apart by layout,
 * and getView either binds into a recycled view or inflates a new one.
 */
package ai.examroom.auth.ExamStart.Adapter;

import ai.examroom.auth.ExamStart.Model.MessageModel;
import ai.examroom.auth.databinding.ListItemLocalChatBinding;
import ai.examroom.auth.databinding.ListItemRemoteChatBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Chat rows of the exam screen's message list. The list is the caller's own, so the caller adds to
 * it and then calls notifyDataSetChanged. Messages from others show the sender's name.
 */
public class ChatListAdapter extends BaseAdapter {

    public enum MessageRowType {
        CHAT_REMOTE_PTE_P2P, CHAT_LOCAL_PTE_P2P
    }

    private final Context context;
    private final List<MessageModel> messages;

    public ChatListAdapter(Context context, List<MessageModel> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MessageModel getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One type per MessageRowType constant, which is two now; ListView needs every value from
        // getItemViewType to stay below this count.
        return MessageRowType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the type number: CHAT_REMOTE_PTE_P2P gives 0 and CHAT_LOCAL_PTE_P2P
        // gives 1. Every message needs its row type set before it is added, because a null type
        // throws here.
        return messages.get(position).getMessageRowType().ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageModel messageModel = messages.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // convertView always comes from a row of the same type, see getItemViewType.
        if (messageModel.getMessageRowType() == MessageRowType.CHAT_LOCAL_PTE_P2P) {
            ListItemLocalChatBinding binding = convertView == null
                    ? ListItemLocalChatBinding.inflate(inflater, parent, false)
                    : ListItemLocalChatBinding.bind(convertView);
            binding.message.setText(messageModel.getMessageContent());
            return binding.getRoot();
        } else {
            ListItemRemoteChatBinding binding = convertView == null
                    ? ListItemRemoteChatBinding.inflate(inflater, parent, false)
                    : ListItemRemoteChatBinding.bind(convertView);
            // Any row type other than local ends up here. For example, name Proctor and content
            // Hello show as "Proctor: Hello", and a null name prints as "null: ".
            binding.message.setText(messageModel.getPeerUserName() + ": " + messageModel.getMessageContent());
            return binding.getRoot();
        }
    }
}
