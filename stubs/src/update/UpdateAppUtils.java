// Stand-in for the update library (no registry here serves it): update() opens UpdateAppActivity,
// the update dialog, from the app context given to init().
package update;

import android.content.Context;
import android.content.Intent;

import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    private static Context context;
    private static final UpdateAppUtils instance = new UpdateAppUtils();
    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();

    public static void init(Context context) {
        UpdateAppUtils.context = context.getApplicationContext();
    }

    public static UpdateAppUtils getInstance() {
        return instance;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    /**
     * This only opens the dialog: updateConfig is never read, so force, the Wi-Fi check and the
     * notifications, which the library applies, do nothing here.
     */
    public void update() {
        context.startActivity(new Intent(context, UpdateAppActivity.class)
                .putExtra("title", updateTitle)
                .putExtra("content", updateContent)
                .putExtra("cancel", uiConfig.getCancelBtnText())
                .putExtra("url", apkUrl)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
