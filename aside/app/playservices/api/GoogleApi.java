/*
 * Describes a client API by its name and the builder that creates its service client, with options
 * typed by a ClientOptions marker. Callers build a client through ClientBuilder, whose legacy
 * entry point delegates to buildClient. The resulting ServiceClient carries the connection
 * lifecycle, scopes and sign-in queries. ClientOptions offers a shared empty-options instance,
 * plus sub-interfaces that expose a sign-in account or a plain account.
 */
package app.playservices.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import app.playservices.common.ClientSettings;
import app.playservices.common.ConnectionCallbacks;
import app.playservices.internal.RemoteCallbacks;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public final class GoogleApi<O extends GoogleApi.ClientOptions> {
    public final String name;
    public final ClientBuilder clientBuilder;

    /**
     * Stores the name and client builder; C links the client type of the builder arguments.
     */
    public <C extends ServiceClient> GoogleApi(String name, ClientBuilder<C, O> clientBuilder, SimpleClientBuilder<C> simpleClientBuilder) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    public static abstract class AbstractBuilder<T, O> {
    }

    public static abstract class ClientBuilder<T extends ServiceClient, O> extends AbstractBuilder<T, O> {
        @Deprecated
        public T buildClientLegacy(Context context, Looper looper, ClientSettings clientSettings, O options, AbstractHelper.StatusCallback connectedListener, AbstractHelper.ResultCallback connectionFailedListener) {
            // Passes every argument through unchanged and casts the result to T, so a subclass
            // that overrides only buildClient serves both entry points.
            return (T) buildClient(context, looper, clientSettings, options, connectedListener, connectionFailedListener);
        }

        /**
         * Subclasses must override this; the base version always throws, and buildClientLegacy
         * throws through it.
         */
        public ServiceClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object settings, AbstractHelper.StatusCallback statusCallback, AbstractHelper.ResultCallback resultCallback) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    public static class ApiBase<C> {
    }

    public interface ClientOptions {
        final class NoOptions implements ClientOptions {
            public NoOptions() {
            }

            public NoOptions(int i) {
            }
        }

        /**
         * Shared instance for APIs without options, built with the int constructor, which does
         * nothing, like the no-argument one.
         */
        NoOptions NO_OPTIONS = new NoOptions(0);

        interface SignInOptions extends ClientOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }

        interface AccountOptions extends ClientOptions {
            Account getAccount();
        }
    }

    public static final class SimpleClientBuilder<C extends ServiceClient> extends ApiBase<C> {
    }

    public interface ServiceClient {
        void connect(IAccountAccessor accountAccessor, Set<Scope> scopes);

        void disconnect();

        boolean isConnected();

        boolean isConnecting();

        int getMinApkVersion();

        Feature[] getAvailableFeatures();

        String getServiceDescriptor();

        String getEndpointPackageName();

        void setAttributionTag(String attributionTag);

        Set<Scope> getScopes();

        boolean requiresSignIn();

        boolean isSignedIn();

        void registerCallback(ConnectionCallbacks.Callback callback);

        void requestService(RemoteCallbacks remoteCallbacks);
    }
}
