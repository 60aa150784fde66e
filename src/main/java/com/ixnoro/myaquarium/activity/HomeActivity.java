/*
 * Serves as the app's main menu. It sets up the toolbar with the app name, maps a tapped card view
 * to the matching tool screen and opens it, and asks for confirmation before back closes the
 * screen.
 */
package com.ixnoro.myaquarium.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixnoro.myaquarium.R;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView textView = findViewById(R.id.toolbarText);
        textView.setText(getString(R.string.app_name));

        // The toolbar back arrow is hidden here, so leaving this screen goes only through the
        // confirmation in onBackPressed.
        ImageView back = findViewById(R.id.toolbarBack);
        back.setVisibility(View.GONE);
    }

    /**
     * Chooses the target screen from the id of the view passed in. An id not listed in the switch
     * leaves c null, so nothing is started.
     */
    public void showItemPage(View v) {

        Class c = null;

        switch (v.getId()) {
            case R.id.cv_feedingTimer:
                c=FeedingTimerActivity.class;

                break;
            case R.id.cv_compatibleFish:
                c=CompatibleFishActivity.class;
                break;


            case R.id.cv_filter:
                c=FilterActivity.class;
                break;

            case R.id.cv_waterCalculator:
                c=WaterCalculatorActivity.class;
                break;

            case R.id.cv_lightOnTimer:
                c= LightOnActivity.class;
                break;

            case R.id.cv_waterChange:
                c=WaterChangeActivity.class;
                break;

            case R.id.cv_glassThickness:
                c=GlassThicknessActivity.class;
                break;

            case R.id.cv_glassBuyingCalc:
                c=GlassBuyActivity.class;
                break;
        }

        if (c != null) {
            changeActivity(c);
        }
    }

    /**
     * Starts the given activity with an explicit Intent from this context. This screen is not
     * finished, so it stays on the back stack.
     */
    private void changeActivity(Class c) {

        startActivity(new Intent(this,c));
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Warning!");
        alert.setIcon(android.R.drawable.ic_dialog_alert);
        alert.setMessage("Are you sure to exit?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alert.setNegativeButton("No", null);
        alert.show();

    }
}
