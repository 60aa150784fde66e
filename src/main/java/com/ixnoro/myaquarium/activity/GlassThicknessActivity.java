/*
 * Looks up a minimum glass thickness in millimetres from a tank height and length chosen in two
 * spinners. setCombinations fills a 7 by 16 table and the two label arrays before onCreate builds
 * the spinner adapters from those arrays. Each spinner's listener stores its selected index in
 * heightPosition or lengthPosition. calculate reads the table at those two indexes and shows the
 * value.
 */
package com.ixnoro.myaquarium.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixnoro.myaquarium.R;
import com.ixnoro.myaquarium.others.AppHelper;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class GlassThicknessActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView toolbarText,tv_result;
    private ImageView toolbarBack;
    private Spinner sp_height, sp_length;
    /**
     * Both indexes start at 0, which matches the spinners' first entries, so calculate works even
     * before any selection event.
     */
    private int heightPosition, lengthPosition;
    /**
     * Row i matches height[i] and column j matches length[j]. Values run from 4 to 24 mm and never
     * decrease along a row or down a column.
     */
    private int[][] combinations = new int[7][16];
    private String[] height = new String[7];
    private String[] length = new String[16];
    private AdView adView;
    private LinearLayout banner_glassThick;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glass_thickness);

        viewInitialization();

        setSupportActionBar(toolbar);
        toolbarText.setText(getString(R.string.glass_thickness));
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlassThicknessActivity.super.onBackPressed();
            }
        });

        if (AppHelper.checkInternetConnection(this)){
            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            // Add the ad view to your activity layout
            banner_glassThick.addView(adView);
            // Request an ad
            adView.loadAd();

        }

        // Must run before the adapters below, because it fills the height and length arrays they
        // display.
        setCombinations();
        ArrayAdapter<String> heightAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_dropdown_item, height);
        ArrayAdapter<String> lengthAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_dropdown_item, length);

        sp_height.setAdapter(heightAdapter);
        sp_length.setAdapter(lengthAdapter);

        sp_height.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the index only, and calculate reads it later. Changing a spinner does not
                // update the result on its own.
                heightPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_length.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lengthPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // adView is null when no connection was found at creation.
            if (adView!=null){
                adView.destroy();
            }
        }
        catch (Exception e){

        }

    }

    // glass thickness in mm, indexed by [height][length]
    private void setCombinations(){
        // Row 0, the 12-inch height, needs 4 mm up to a 36-inch length (column 5) and 5 mm from 42
        // inches on.
        combinations[0][0] = 4;combinations[0][1] = 4;combinations[0][2] = 4;combinations[0][3] = 4;combinations[0][4] = 4;combinations[0][5] = 4;combinations[0][6] = 5;combinations[0][7] = 5;
        combinations[0][8] = 5;combinations[0][9] = 5;combinations[0][10] = 5;combinations[0][11] = 5;combinations[0][12] = 5;combinations[0][13] = 5;combinations[0][14] = 5;combinations[0][15] = 5;

        combinations[1][0] = 4;combinations[1][1] = 4;combinations[1][2] = 5;combinations[1][3] = 6;combinations[1][4] = 6;combinations[1][5] = 6;combinations[1][6] = 6;combinations[1][7] = 6;
        combinations[1][8] = 6;combinations[1][9] = 6;combinations[1][10] = 6;combinations[1][11] = 6;combinations[1][12] = 6;combinations[1][13] = 6;combinations[1][14] = 6;combinations[1][15] = 6;

        combinations[2][0] = 6;combinations[2][1] = 6;combinations[2][2] = 6;combinations[2][3] = 6;combinations[2][4] = 8;combinations[2][5] = 8;combinations[2][6] = 8;combinations[2][7] = 8;
        combinations[2][8] = 8;combinations[2][9] = 8;combinations[2][10] = 8;combinations[2][11] = 8;combinations[2][12] = 8;combinations[2][13] = 8;combinations[2][14] = 8;combinations[2][15] = 8;

        combinations[3][0] = 6;combinations[3][1] = 6;combinations[3][2] = 6;combinations[3][3] = 8;combinations[3][4] = 8;combinations[3][5] = 10;combinations[3][6] = 10;combinations[3][7] = 10;
        combinations[3][8] = 10;combinations[3][9] = 10;combinations[3][10] = 10;combinations[3][11] = 10;combinations[3][12] = 10;combinations[3][13] = 10;combinations[3][14] = 10;combinations[3][15] = 10;

        combinations[4][0] = 8;combinations[4][1] = 8;combinations[4][2] = 8;combinations[4][3] = 8;combinations[4][4] = 10;combinations[4][5] = 10;combinations[4][6] = 10;combinations[4][7] = 12;
        combinations[4][8] = 12;combinations[4][9] = 12;combinations[4][10] = 12;combinations[4][11] = 12;combinations[4][12] = 12;combinations[4][13] = 12;combinations[4][14] = 12;combinations[4][15] = 12;

        // Row 5, the 30-inch height, jumps from 15 mm to 19 mm at column 9, a 60-inch length.
        combinations[5][0] = 8;combinations[5][1] = 8;combinations[5][2] = 10;combinations[5][3] = 10;combinations[5][4] = 12;combinations[5][5] = 12;combinations[5][6] = 15;combinations[5][7] = 15;
        combinations[5][8] = 15;combinations[5][9] = 19;combinations[5][10] = 19;combinations[5][11] = 19;combinations[5][12] = 19;combinations[5][13] = 19;combinations[5][14] = 19;combinations[5][15] = 19;

        // Row 6, the 36-inch height, holds the largest values and reaches 24 mm from an 84-inch
        // length (column 13).
        combinations[6][0] = 10;combinations[6][1] = 10;combinations[6][2] = 12;combinations[6][3] = 12;combinations[6][4] = 15;combinations[6][5] = 15;combinations[6][6] = 19;combinations[6][7] = 19;
        combinations[6][8] = 19;combinations[6][9] = 19;combinations[6][10] = 21;combinations[6][11] = 21;combinations[6][12] = 21;combinations[6][13] = 24;combinations[6][14] = 24;combinations[6][15] = 24;

        // Heights step by 3 inches up to 24 and then by 6. Lengths step by 3 inches up to 18 and
        // then by 6 up to 96. These labels fix the meaning of each table index.
        height[0] = "12 inch";height[1] = "15 inch";height[2] = "18 inch";height[3] = "21 inch";height[4] = "24 inch";height[5] = "30 inch";height[6] = "36 inch";
        length[0] = "12 inch";length[1] = "15 inch";length[2] = "18 inch";length[3] = "24 inch";length[4] = "30 inch";length[5] = "36 inch";length[6] = "42 inch";length[7] = "48 inch";
        length[8] = "54 inch";length[9] = "60 inch";length[10] = "66 inch";length[11] = "72 inch";length[12] = "78 inch";length[13] = "84 inch";length[14] = "90 inch";length[15] = "96 inch";
    }

    private void viewInitialization(){
        toolbar = findViewById(R.id.toolbar);
        toolbarText= findViewById(R.id.toolbarText);
        toolbarBack=findViewById(R.id.toolbarBack);
        sp_height = findViewById(R.id.spinner_height);
        sp_length = findViewById(R.id.spinner_length);
        tv_result = findViewById(R.id.tv_result);
        banner_glassThick = findViewById(R.id.banner_glassThick);
    }

    public void calculate(View view) {
        // For example, a 24-inch height (index 4) and a 48-inch length (index 7) give
        // combinations[4][7], which is 12 mm.
        int result = combinations[heightPosition][lengthPosition];
        tv_result.setVisibility(View.VISIBLE);
        // The value is printed as a whole number of millimetres.
        tv_result.setText(String.format("Your will need minimum %s mm glass for your aquarium.",String.valueOf(result)));
    }
}
