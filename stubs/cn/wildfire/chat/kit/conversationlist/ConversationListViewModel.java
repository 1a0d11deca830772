package cn.wildfire.chat.kit.conversationlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;
import java.util.stream.Collectors;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.remote.ChatManager;

/**
 * Stand-in for the chat SDK's UI kit (see README): the
 * logged-in user's conversations of the given types and lines, again on every change.
 */
public class ConversationListViewModel extends ViewModel {
    private final MediatorLiveData<List<ConversationInfo>> conversationList = new MediatorLiveData<>();

    public ConversationListViewModel(List<Conversation.ConversationType> types, List<Integer> lines) {
        conversationList.addSource(ChatManager.Instance().conversationListLiveData(), all -> conversationList.setValue(all.stream()
            .filter(info -> types.contains(info.conversation.type) && lines.contains(info.conversation.line))
            .collect(Collectors.toList())));
    }

    public LiveData<List<ConversationInfo>> conversationListLiveData() {
        return conversationList;
    }

    public void removeConversation(ConversationInfo conversationInfo, boolean clearMsg) {
        ChatManager.Instance().removeConversation(conversationInfo.conversation, clearMsg);
    }
}
