package ai.examroom.auth.ExamStart.Model;

import ai.examroom.auth.ExamStart.Adapter.ChatListAdapter;

/**
 * One chat message of the exam screen, sent by the candidate or received from the onboarding agent
 * or the proctor. The row type decides which side of the chat list it is drawn on.
 */
public class MessageModel {
    private String peerId;
    private String peerUserName;
    private String messageContent;
    private String timeStamp;
    private ChatListAdapter.MessageRowType messageRowType;

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getPeerUserName() {
        return peerUserName;
    }

    public void setPeerUserName(String peerUserName) {
        this.peerUserName = peerUserName;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public ChatListAdapter.MessageRowType getMessageRowType() {
        return messageRowType;
    }

    public void setMessageRowType(ChatListAdapter.MessageRowType messageRowType) {
        this.messageRowType = messageRowType;
    }
}
