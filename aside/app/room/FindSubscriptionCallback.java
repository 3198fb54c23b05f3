package app.room;

import coroutines.CoroutineBuilders;
import logging.Logger;
import serialization.Serializers;

import com.renbetra.model.ChatType;
import com.renbetra.model.Gender;
import com.renbetra.model.User;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FindSubscriptionCallback implements Function1 {
    public final String secretRoomKey;
    public final RoomRepository repository;
    public final User user;
    public final HashMap data;

    public FindSubscriptionCallback(RoomRepository repository, String secretRoomKey, HashMap data, User user) {
        this.repository = repository;
        this.secretRoomKey = secretRoomKey;
        this.data = data;
        this.user = user;
    }

    @Override
    public final Object invoke(Object obj) {
        final String secretRoomKey = this.secretRoomKey;
        final RoomRepository repository = this.repository;
        final User user = this.user;
        final HashMap data = this.data;
        final boolean bool = (Boolean) obj;
        Logger.Tree logger = Logger.TREE;
        logger.log("subscribeFind: " + bool);

        if (bool) {
            User find = new User(null, null, null, 0, 0, 0, 0, null, null, 0, null, null, 0, null, false, 32767, null);
            find.setSecretRoomKey(secretRoomKey);
            find.setUuid(user.getUuid());
            find.setUserName(user.getUserName());
            find.setType(ChatType.two);
            find.setGender(Gender.any);
            find.setFindGender(Gender.any);
            find.setVersion(269);
            String jStr = Serializers.json.encodeToString(User.Companion.serializer(), find);
            logger.log("sendFind: " + jStr);
            CoroutineBuilders.launch(repository.ioScope, null, null, new SendFindCoroutine(repository, jStr, data, null), 3);
        } else {
            repository.stompWrapper.disconnect();
        }
        return Unit.INSTANCE;
    }
}
