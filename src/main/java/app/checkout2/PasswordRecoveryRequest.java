/*
 * Starts a password reset for a user and passes on the server's answer. resetPassword stores the
 * user id and email, then requestPasswordReset turns them into JSON with Gson, encrypts it with
 * AesCipher and posts it. The reply is decrypted, parsed into a RecoverPasswordResponse and posted
 * as a RecoverPasswordHolder. A cipher error while reading the reply, or a network failure, posts
 * PasswordRecoverFailedEvent. requestPasswordReset reads the stored fields, so resetPassword has
 * to set them first.
 */
package app.checkout2;

import android.os.Parcelable;

import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.POSTInitiatePasswordResetBinder;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.args.EmailData;
import com.torvelor.network.models.args.InitiatePasswordResetArgs;
import com.torvelor.network.models.responses.RecoverPasswordResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.base.BaseResponseAdapter;
import app.events.PasswordRecoverFailedEvent;
import app.events.RecoverPasswordHolder;
import app.util.AesCipher;
import com.google.gson.Gson;

public class PasswordRecoveryRequest extends BaseResponseAdapter {

    /**
     * Set only by resetPassword, and kept so callers can read back which address the reset was
     * requested for.
     */
    private String email;
    private String userId;

    @Override
    public void onResponse(Parcelable object) {
        super.onResponse(object);

        // Only encrypted replies are handled here; any other reply type gets base-adapter handling
        // only.
        if(object instanceof EncResponseArgsSecure){
            EncResponseArgsSecure response = (EncResponseArgsSecure) object;
            Gson serializer = new Gson();

            String decrypted = "";
            try {
                // On any of the listed cipher exceptions, the error is recorded and a failure
                // event is posted, and the method returns before parsing.
                decrypted = AesCipher.getInstance().decrypt(response.getEncResponse());
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                    | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                getEventBus().post(new PasswordRecoverFailedEvent());
                return;
            }

            RecoverPasswordResponse recoverPasswordResponse = serializer.fromJson(decrypted,
                    RecoverPasswordResponse.class);
            getEventBus().post(new RecoverPasswordHolder(recoverPasswordResponse));
        }
    }

    public String getEmail() {
        return email;
    }

    public void requestPasswordReset(){
        try {
            EmailData emailData = new EmailData(true, "http://app.example/",
                    "http://app.example/");

            InitiatePasswordResetArgs args = new InitiatePasswordResetArgs(userId, email, emailData);
            Gson serializer = new Gson();
            String json = serializer.toJson(args);
            // The JSON is encrypted once and stored in the args. If that ciphertext is not empty,
            // the JSON is encrypted again and only that wrapper is posted; otherwise the args
            // object itself is posted.
            args.setEncInfo(AesCipher.getInstance().encrypt(json));
            if(args.getEncInfo().length() > 0) {
                json = AesCipher.getInstance().encrypt(json);
                RequestsLauncher.buildPOST(POSTInitiatePasswordResetBinder.class,
                        new EncInfoArgsSecure(json), this).launch();
            } else {
                RequestsLauncher.buildPOST(POSTInitiatePasswordResetBinder.class, args, this).launch();
            }
        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException
                | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException
                | InvalidKeyException e) {
            // On this path the error is only logged and recorded. No failure event is posted, so
            // listeners hear nothing back.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void resetPassword(String id, String email){
        // Must be stored before the request, because requestPasswordReset builds its arguments
        // from these fields.
        this.email = email;
        userId = id;

        requestPasswordReset();
    }

    /**
     * Both failure kinds raise the same PasswordRecoverFailedEvent, so listeners cannot tell a
     * middleware error from a transport error.
     */
    @Override
    public void onFailure(int tag, MiddleWareError error) {
        super.onFailure(tag, error);
        getEventBus().post(new PasswordRecoverFailedEvent());
    }

    @Override
    public void onFailure(int tag, Throwable throwable) {
        super.onFailure(tag, throwable);
        getEventBus().post(new PasswordRecoverFailedEvent());
    }
}
