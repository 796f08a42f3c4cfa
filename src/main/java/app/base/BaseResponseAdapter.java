package app.base;

import android.os.Parcelable;

import com.squareup.otto.Bus;
import com.torvelor.network.APICallResponseAdapter;

import java.net.SocketTimeoutException;

import app.events.TimeoutErrorEvent;
import app.utils.BusProvider;

/**
 * Base of the models that launch requests with themselves as the listener and post what comes
 * back on the app's bus. A timeout is posted as a TimeoutErrorEvent named after the model's class.
 */
public class BaseResponseAdapter extends APICallResponseAdapter<Parcelable> {

    public Bus getEventBus() {
        return BusProvider.getInstance();
    }

    public Bus getBus() {
        return getEventBus();
    }

    @Override
    public void onFailure(int statusCode, Throwable error) {
        if (error instanceof SocketTimeoutException) {
            getEventBus().post(new TimeoutErrorEvent(getClass().getSimpleName()));
        }
    }
}
