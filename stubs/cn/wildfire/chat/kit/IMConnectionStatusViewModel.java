package cn.wildfire.chat.kit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.remote.ChatManager;

/** Stand-in for the chat SDK's UI kit (see README). */
public class IMConnectionStatusViewModel extends ViewModel {
    public LiveData<Integer> connectionStatusLiveData() {
        return ChatManager.Instance().connectionStatusLiveData();
    }
}
