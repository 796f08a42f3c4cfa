/*
 * Wraps each subclass layout inside a shared base layout chosen by the concrete class's simple
 * name. It then creates the subclass's presenter and registers it on the app-wide bus. The
 * presenter is only created in setContentView, so onStop and onDestroy expect that call to have
 * happened first; onDestroy forwards destruction and unregisters it.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.base.ActivityPresenter;
import app.utils.BusProvider;

import com.torvelor.chile.R;

public abstract class BaseActivity extends AppCompatActivity {
    private ActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        BusProvider.getInstance().unregister(presenter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void setContentView(int layoutResID) {
        int baseLayoutID = R.layout.activity_base;

        // Matches the runtime class's simple name, so a subclass whose name is not listed here
        // gets activity_base.
        switch (getClass().getSimpleName()) {
            case "CalneToActivity":
                baseLayoutID = R.layout.activity_base_buy_process;
                break;
            case "DashboardActivity":
                baseLayoutID = R.layout.activity_base_bottom_nav;
                break;
            case "ConcessionsCalneToActivity":
                baseLayoutID = R.layout.activity_base_concessions_buy_process;
                break;
            case "AddNewCardActivity":
                baseLayoutID = R.layout.activity_base_add_new_card;
                break;
        }

        ViewGroup view = (ViewGroup) getLayoutInflater().inflate(baseLayoutID, null);
        ViewGroup container = view.findViewById(R.id.container_base);

        // Inflated with the container as parent but not attached, so its layout params come from
        // the container; addView then attaches it.
        container.addView(getLayoutInflater().inflate(layoutResID, container, false));
        super.setContentView(view);

        presenter = createPresenter();
        BusProvider.getInstance().register(presenter);
    }

    protected abstract ActivityPresenter createPresenter();
}
