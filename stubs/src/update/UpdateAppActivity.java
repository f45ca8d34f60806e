// Stand-in for the update library's dialog (no registry here serves it): the title, the content
// and the cancel text; 立即更新 hands the apk URL to the system.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UpdateAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        new AlertDialog.Builder(this)
                .setTitle(intent.getStringExtra("title"))
                .setMessage(intent.getStringExtra("content"))
                .setNegativeButton(intent.getStringExtra("cancel"), null)
                .setPositiveButton("立即更新", (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("url")))))
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
