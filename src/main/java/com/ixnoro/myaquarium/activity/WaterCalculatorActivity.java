/*
 * Estimates how much water a rectangular tank holds from height, width and length typed in inches,
 * and shows the result in litres and US gallons. The only computation is calculate, which is
 * triggered with a View. The rest sets up the toolbar, the back arrow and an ad banner that is
 * loaded only when AppHelper reports a connection.
 */
package com.ixnoro.myaquarium.activity;

import android.os.Bundle;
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

public class WaterCalculatorActivity extends AppCompatActivity {

    private AdView adView;
    private Toolbar toolbar;
    private TextView toolbarText;
    private ImageView toolbarBack;
    /**
     * The pattern has no grouping and at most two decimals, with trailing zeros dropped, so 16.40
     * shows as 16.4.
     */
    DecimalFormat df=new DecimalFormat("###.##");
    private EditText et_tankHeight, et_tankWidth, et_tankLength;
    private TextView tv_result;
    LinearLayout banner_waterCalc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_calculator);

        viewInitialization();

        setSupportActionBar(toolbar);
        toolbarText.setText(getString(R.string.water_calculator));
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaterCalculatorActivity.super.onBackPressed();
            }
        });

        if(AppHelper.checkInternetConnection(WaterCalculatorActivity.this)) {
            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            banner_waterCalc.addView(adView);
            adView.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Exceptions from destroying the banner are ignored. adView is null when no banner was
        // made.
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {

        }
    }

    private void viewInitialization() {

        toolbar = findViewById(R.id.toolbar);
        toolbarText = findViewById(R.id.toolbarText);
        toolbarBack = findViewById(R.id.toolbarBack);
        et_tankHeight = findViewById(R.id.et_tankHeight);
        et_tankWidth = findViewById(R.id.et_tankWidth);
        et_tankLength = findViewById(R.id.et_tankLength);
        tv_result = findViewById(R.id.tv_result);
        banner_waterCalc=findViewById(R.id.banner_waterCalc);
    }

    public void calculate(View v) {

        double h,w,l,volume,litre;

        try {
            // Fields are checked in the order height, width, length. Only the first empty one gets
            // an error, and text that is no number shows a toast.
            if(!et_tankHeight.getText().toString().equals("")){
                h=Double.parseDouble(et_tankHeight.getText().toString());

                if(!et_tankWidth.getText().toString().equals("")){
                    w=Double.parseDouble(et_tankWidth.getText().toString());

                    if(!et_tankLength.getText().toString().equals("")){
                        l=Double.parseDouble(et_tankLength.getText().toString());

                        // Each inch value becomes centimetres, so their product is in cubic
                        // centimetres and dividing by 1000 gives litres.
                        h=h*2.54;
                        w=w*2.54;
                        l=l*2.54;

                        volume=h*w*l;
                        litre=volume/1000;

                        // The result view is made visible only once all three fields parse.
                        tv_result.setVisibility(View.VISIBLE);
                        // Example: 10 × 10 × 10 inches gives 25.4³ = 16,387.064 cm³, so 16.387
                        // litres shown as 16.39, and 16.387 × 0.26 ≈ 4.26 gallons.
                        tv_result.setText(String.format("Your Tank can have %s litre water or %s US galon water", df.format(litre), df.format(litre*.26)));

                    }else{
                        et_tankLength.setError("Enter tank length.");
                    }


                }else{
                    et_tankWidth.setError("Enter tank width.");
                }


            }else{
                // Reached only when height is empty. Width and length are not checked then.
                et_tankHeight.setError("Enter tank height.");
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please enter valid numbers", Toast.LENGTH_SHORT).show();
        }


    }
}
