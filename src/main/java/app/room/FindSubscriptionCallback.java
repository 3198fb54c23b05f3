/*
 * Handles the result of a subscribe attempt. On success it builds a User request from the stored
 * key and the current user's uuid and name, encodes it with the app's shared JSON instance and
 * sends it on the repository's IO scope. On failure it disconnects the repository's stompWrapper.
 */
package app.room;

import app.di.AppState;

import com.renbetra.model.ChatType;
import com.renbetra.model.Gender;
import com.renbetra.model.User;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;

public final class FindSubscriptionCallback implements Function1<Boolean, Unit> {
    public final String secretRoomKey;
    public final RoomRepository repository;
    public final User user;
    public final HashMap headers;

    public FindSubscriptionCallback(RoomRepository repository, String secretRoomKey, HashMap headers, User user) {
        this.repository = repository;
        this.secretRoomKey = secretRoomKey;
        this.headers = headers;
        this.user = user;
    }

    @Override
    public final Unit invoke(Boolean subscribed) {
        Timber.d("subscribeFind: " + subscribed);

        // subscribed is unboxed here, so a null argument throws NullPointerException.
        if (subscribed) {
            User find = new User();
            find.setSecretRoomKey(secretRoomKey);
            find.setUuid(user.getUuid());
            find.setUserName(user.getUserName());
            // Type and both gender fields are fixed, so only the key, uuid and user name differ
            // between requests.
            find.setType(ChatType.two);
            find.setGender(Gender.any);
            find.setFindGender(Gender.any);
            find.setVersion(269);
            String json = AppState.INSTANCE.getJson().encodeToString(User.Companion.serializer(), find);
            Timber.d("sendFind: " + json);
            // invoke returns Unit without waiting for the send. The send runs later on
            // repository.ioScope with the json that was already encoded.
            BuildersKt.launch(repository.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                SendFindCoroutineKt.SendFindCoroutine(repository, json, headers);
                return Unit.INSTANCE;
            });
        } else {
            repository.stompWrapper.disconnect();
        }
        return Unit.INSTANCE;
    }
}
