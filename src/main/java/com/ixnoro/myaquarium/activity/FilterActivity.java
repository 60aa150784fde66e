/*
 * Suggests a filter flow rate in litres per hour, and the filter types to match, from the tank
 * size typed by the user. calculate parses and truncates the input and walks a chain of size
 * ranges. The first matching range passes a rate and type text to updateResult, which shows the
 * sentence. Sizes outside every range show a string resource instead.
 */
package com.ixnoro.myaquarium.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixnoro.myaquarium.R;
import com.ixnoro.myaquarium.others.AppHelper;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FilterActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView toolbarText,tv_result;
    private ImageView toolbarBack;
    private EditText et_tankSize;
    /**
     * adView stays null when no connection was found in onCreate, and onDestroy checks for that.
     */
    private AdView adView;
    private LinearLayout banner_filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        viewInitialization();

        if (AppHelper.checkInternetConnection(this)){
            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            // Add the ad view to your activity layout
            banner_filter.addView(adView);
            // Request an ad
            adView.loadAd();

        }


        setSupportActionBar(toolbar);
        toolbarText.setText(getString(R.string.filter));
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterActivity.super.onBackPressed();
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
        et_tankSize = findViewById(R.id.et_tankSize);
        tv_result = findViewById(R.id.tv_result);
        banner_filter = findViewById(R.id.banner_filter);
    }

    public void calculate(View view) {

        // tank size is truncated to whole liters before matching the ranges
        long tankSize;
        try {
            // Text that is empty or not a number throws and shows an inline error. Otherwise the
            // cast truncates, so "45.9" becomes 45, which falls in 41 to 56 and gives 280 L/h HOB.
            tankSize = (long) Double.parseDouble(et_tankSize.getText().toString());
        }
        catch (NumberFormatException e){
            et_tankSize.setError("Enter a number");
            return;
        }
        // Ranges are tested top to bottom and the first match wins. Sizes 30 to 37 therefore get
        // 185, and the second branch only takes 38 to 40. Every whole size from 28 to 600 gets a
        // rate, and anything outside that range, including negative sizes, falls to the final
        // else.
        if (tankSize>=28 && tankSize<=37) updateResult(185,"HOB");
        else if (tankSize>=30 && tankSize<=40) updateResult(200,"HOB");
        else if (tankSize>=41 && tankSize<=56) updateResult(280,"HOB");
        else if (tankSize>=57 && tankSize<=70) updateResult(350,"HOB");
        else if (tankSize>=71 && tankSize<=100) updateResult(500,"Power Filter or HOB");
        else if (tankSize>=101 && tankSize<=120) updateResult(600,"Power Filter or HOB");
        else if (tankSize>=121 && tankSize<=160) updateResult(800,"Top Filter or Power Filter or HOB");
        else if (tankSize>=161 && tankSize<=200) updateResult(1000,"CANISTER Filter or Top");
        else if (tankSize>=201 && tankSize<=280) updateResult(1400,"CANISTER Filter or Power Filter or Top");
        else if (tankSize>=281 && tankSize<=360) updateResult(1800,"Top");
        else if (tankSize>=361 && tankSize<=400) updateResult(2000,"CANISTER Filter or Top Filter or Power");
        else if (tankSize>=401 && tankSize<=500) updateResult(2500,"CANISTER Filter or Top");
        else if (tankSize>=501 && tankSize<=600) updateResult(3000,"CANISTER");
        else updateResult(0,"");
    }

    /**
     * A result of 0 marks "no range matched" and shows R.string.sugges instead of a rate.
     */
    private void updateResult(long result, String filterType){
        tv_result.setVisibility(View.VISIBLE);
        if (result==0){
            tv_result.setText(R.string.sugges);
        }
        else {
            // For example, a size of 30 prints "As per your tank size you should use 185 Liter per
            // hour HOB filter."
            tv_result.setText(String.format("As per your tank size you should use %s Liter per hour %s filter.",
                    String.valueOf(result), filterType));
        }

    }
}
