/*
 * Redeems a voucher code for a session. requestVoucher sends the session, cinema, user session and
 * voucher ids with this model as the listener, and the encrypted reply is decrypted and turned
 * into bus events. On success, the first returned ticket is tagged with the stored voucher id, and
 * the list is posted as TicketList. Any other outcome posts a VouchersHolder, including a
 * decryption or parse failure or a transport error.
 */
package app.checkout2;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETVoucherTicketsBinder;
import com.torvelor.network.models.EncInfoArgsSecure;
import com.torvelor.network.models.EncResponseArgsSecure;
import com.torvelor.network.models.MiddleWareError;
import com.torvelor.network.models.args.VoucherArgs;
import com.torvelor.network.models.responses.VouchersResponse;
import com.torvelor.network.models.tickets.Ticket;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.base.BaseResponseAdapter;
import app.events.TicketList;
import app.events.VouchersHolder;
import app.util.AesCipher;

public class VoucherModel extends BaseResponseAdapter {

    private String voucherId;
    public String getVoucherId(){
        return voucherId;
    }
    public void requestVoucher(String sessionId, String cinemaId, String userSessionId, String voucherId){
        // Stored first so the reply handler can tag the returned ticket with it.
        setVoucherId(voucherId);
        VoucherArgs args = new VoucherArgs();
        args.setSessionId(sessionId);
        args.setCinemaId(cinemaId);
        args.setUserSessionId(userSessionId);
        args.setVoucherId(voucherId);
        Gson jsonSerializer = new Gson();
        String argsJson = null;
        try {
            argsJson = jsonSerializer.toJson(args);
            args.setEncInfo(AesCipher.getInstance().encrypt(argsJson));
            // The encrypted text is set on args to check that encryption produced output. The
            // request then carries a new encryption of the same JSON, or the plain args if that
            // text was empty.
            boolean isEncrypted = args.getEncInfo().length() > 0;
            if (isEncrypted) {
                RequestsLauncher.buildPOST(GETVoucherTicketsBinder.class, new EncInfoArgsSecure(AesCipher.getInstance().encrypt(argsJson)), this).launch();
            } else {
                RequestsLauncher.buildPOST(GETVoucherTicketsBinder.class, args, this).launch();
            }
        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            // If encryption throws, the error is logged and reported and no request is sent, so no
            // event follows.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void setVoucherId(String voucherId){
        this.voucherId = voucherId;
    }

    @Override
    public void onResponse(Parcelable object) {
        super.onResponse(object);
        if(object instanceof EncResponseArgsSecure){
            EncResponseArgsSecure encResponseSecure = (EncResponseArgsSecure) object;
            // Left empty if decryption fails, which Gson parses to null, so the VouchersHolder
            // branch runs with a null response.
            String encodedDatastring = "";
            try {
                encodedDatastring = AesCipher.getInstance().decrypt(encResponseSecure.getEncResponse());
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            Gson jsonSerializer = new Gson();
            VouchersResponse decodedObj = jsonSerializer.fromJson(encodedDatastring, VouchersResponse.class);
            // Success needs code 0 and at least one ticket, and only the first ticket gets the
            // voucher id.
            if(decodedObj != null && decodedObj.getResponseCode() == 0 && decodedObj.getTickets() != null && !decodedObj.getTickets().isEmpty()){
                Ticket t = decodedObj.getTickets().get(0);
                t.setVoucherId(getVoucherId());
                getBus().post(new TicketList(decodedObj.getTickets()));
            }else{
                getBus().post(new VouchersHolder(decodedObj));
            }
        }
    }
    @Override
    public void onFailure(int errorCode, MiddleWareError error) {
        super.onFailure(errorCode, error);
        VouchersResponse response = new VouchersResponse();
        // The error code passed to onFailure becomes the response code, so the view can act on it.
        response.setResponseCode(errorCode);
        getBus().post(new VouchersHolder(response));
    }
    @Override
    public void onFailure(int errorCode, Throwable t) {
        super.onFailure(errorCode, t);
        // A null response marks a transport failure, which sets it apart from a failure that
        // carries an error code.
        getBus().post(new VouchersHolder(null));
    }
}
