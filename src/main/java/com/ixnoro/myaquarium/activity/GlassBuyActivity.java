/*
 * Works out how many square feet of glass a tank needs from its length, height and width in
 * inches. calculate checks each field in turn, computes the panel area, converts it to square feet
 * and shows it formatted to at most two decimals. Empty fields get an inline error, and any other
 * parse failure is logged and reported with a toast.
 */
package com.ixnoro.myaquarium.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixnoro.myaquarium.R;
import com.ixnoro.myaquarium.others.AppHelper;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.text.DecimalFormat;

public class GlassBuyActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView toolbarText;
    private ImageView toolbarBack;
    private EditText et_tankLength,et_tankHeight,et_tankWidth;
    private TextView tv_result;
    /**
     * "###.##" keeps up to two decimals and drops trailing zeros, so 7.99999 prints as "8" and 5.5
     * as "5.5".
     */
    private DecimalFormat df= new DecimalFormat("###.##");
    private AdView adView;
    private LinearLayout banner_glassBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glass_buy);
        viewInitialization();

        // adView is created only when a connection is found, and stays null otherwise.
        if (AppHelper.checkInternetConnection(this)){
            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            // Add the ad view to your activity layout
            banner_glassBuy.addView(adView);
            // Request an ad
            adView.loadAd();

        }

        setSupportActionBar(toolbar);
        toolbarText.setText(getString(R.string.glass_buying_calculator));
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlassBuyActivity.super.onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (adView!=null){
                adView.destroy();
            }
        }
        catch (Exception e){

        }

    }

    private void viewInitialization(){
        toolbar = findViewById(R.id.toolbar);
        toolbarText= findViewById(R.id.toolbarText);
        toolbarBack=findViewById(R.id.toolbarBack);
        et_tankLength = findViewById(R.id.et_tankLength);
        et_tankHeight = findViewById(R.id.et_tankHeight);
        et_tankWidth = findViewById(R.id.et_tankWidth);
        tv_result = findViewById(R.id.tv_result);
        banner_glassBuy = findViewById(R.id.banner_glassBuy);
    }

    public void calculate(View view) {
        try {
            // Counts two length×height panels, a length×width bottom and two height×width panels.
            // Example: 24 × 12 × 12 gives 576 + 288 + 288 = 1152 square inches, times 0.00694444
            // ≈ 7.99999, printed as "8".
            // Zero or negative sizes are not rejected.
            double length,width,height,squareFit;

            // Fields are checked in the order length, height, width, and only the first empty one
            // gets an error. Non-empty text that is not a number, such as "1.2.3", reaches the
            // catch block instead.
            if (et_tankLength.getText().toString().equals("")){
                et_tankLength.setError("Enter a number");
                return;
            }
            length = Double.parseDouble(et_tankLength.getText().toString());

            if (et_tankHeight.getText().toString().equals("")){
                et_tankHeight.setError("Enter a number");
                return;
            }
            height = Double.parseDouble(et_tankHeight.getText().toString());

            if (et_tankWidth.getText().toString().equals("")){
                et_tankWidth.setError("Enter a number");
                return;
            }
            width = Double.parseDouble(et_tankWidth.getText().toString());

            // square inches converted to square feet (1/144)
            squareFit = (length*height*2 + length*width + height*width*2)*.00694444;

            // The result view is made visible only after a successful calculation, so a failed
            // attempt leaves any earlier result unchanged.
            tv_result.setVisibility(View.VISIBLE);
            tv_result.setText(String.format("To build your tank you will need %s Square feet glass.",
                    df.format(squareFit)));
        }
        catch (Exception e){
            // Any exception in the block ends here, so no partial result is shown.
            Log.e("Parsing Error",e.getMessage());
            Toast.makeText(this, "Please enter valid numbers", Toast.LENGTH_SHORT).show();
        }

    }
}
