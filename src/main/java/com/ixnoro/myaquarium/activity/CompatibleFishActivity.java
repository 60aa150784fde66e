/*
 * Shows a screen where the user picks one fish type from a drop-down and then sees which other
 * types usually or only sometimes share a tank with it. The spinner listener only records the
 * chosen index in fishPosition. check later reads that index, reveals the result card and fills
 * two text views through the two list-joining helpers. A banner ad is added to its container only
 * when AppHelper reports a connection, and it is destroyed in onDestroy.
 */
package com.ixnoro.myaquarium.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ixnoro.myaquarium.R;
import com.ixnoro.myaquarium.others.AppHelper;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * The screen keeps one piece of mutable state between callbacks: the last spinner index, held in
 * fishPosition. All results are hard-coded per index in check, so nothing is computed from the
 * names themselves.
 */
public class CompatibleFishActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView toolbarText, tv_result1, tv_result2;
    private ImageView toolbarBack;
    private Spinner spinner;
    private CardView resultCard;
    /**
     * Order is significant: the spinner shows this array as is, so each index here is the case
     * label check uses. For example, index 3 "African Cichlids" maps to case 3 and index 24 "Fresh
     * Water Plants" to case 24. Inserting, removing or reordering an entry without renumbering
     * check's cases shows the wrong results.
     */
    private String[] fishes = {"Angel Fish", "Barbs", "Betta(Female)", "African Cichlids", "So. Amer. Cichlids", "Cory Cats",
            "Danios/Minnows", "Discus", "Eels", "Gold Fish", "Gouramis", "Guppies", "Koi Carp", "Loaches", "Mollies",
            "Oscars", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora", "Sharks", "Sword Tails", "Tetras",
            "Shrimp/Crabs", "Fresh Water Plants"};
    /**
     * Starts at 0, the first spinner entry, so check called before any selection reports case 0.
     */
    private int fishPosition;
    private LinearLayout banner_compatibleFish;
    /**
     * Stays null when there was no connection in onCreate, which is why onDestroy checks for null
     * before destroying it.
     */
    private AdView adView;


    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before viewInitialization, because findViewById only finds
        // views after the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compatible_fish);

        viewInitialization();
        // viewInitialization has to run first; otherwise toolbar is still null here and the text
        // and listener calls below would throw.
        setSupportActionBar(toolbar);
        toolbarText.setText(getString(R.string.compatible_fish));
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the superclass back handling directly, so the toolbar arrow behaves like
                // the system back action.
                CompatibleFishActivity.super.onBackPressed();
            }
        });

        //Initialize facebook ad here
        if (AppHelper.checkInternetConnection(this)) {
            // Created only when connected, so an offline launch shows an empty banner container
            // and leaves adView null.
            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            banner_compatibleFish.addView(adView);
            adView.loadAd();
        }

        // The adapter wraps the fishes array, so spinner positions are the same as array indices.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, fishes);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only stores the index; nothing is displayed until check runs.
                fishPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Prompts the user when the spinner reports that no item is selected; fishPosition
                // keeps its previous value.
                Toast.makeText(CompatibleFishActivity.this, "Select a fish", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Method to initialise view
    private void viewInitialization() {
        // Each field here is used later without a null check, so every id must exist in
        // activity_compatible_fish, or the later calls throw.
        toolbar = findViewById(R.id.toolbar);
        toolbarText = findViewById(R.id.toolbarText);
        toolbarBack = findViewById(R.id.toolbarBack);
        tv_result1 = findViewById(R.id.tv_result1);
        tv_result2 = findViewById(R.id.tv_result2);
        spinner = findViewById(R.id.spinner_fish);
        resultCard = findViewById(R.id.resultCard);
        banner_compatibleFish = findViewById(R.id.banner_compatibleFish);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from destroying the ad is swallowed so that it cannot escape onDestroy.
        try {
            if (null != adView) {
                adView.destroy();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reveals the card first, then fills both result views from the stored spinner index. Each
     * case calls both helpers, so the text from a previous check is fully replaced. An index
     * outside 0 to 24 matches no case, leaving the card visible with whatever text it showed
     * before.
     */
    public void check(View view) {
        resultCard.setVisibility(View.VISIBLE);
        // Cases run from 0 to 24, one per entry of fishes in the same order.
        switch (fishPosition) {
            case 0:
                updateUiForGeneral("Angel Fish", "Barbs", "Cory Cats", "Danios/Minnows", "Gouramis",
                        "Loaches", "Mollies", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora", "Sharks", "Sword Tails",
                        "Tetras", "Fresh Water Plants");
                updateUiForpartial("Eels", "Shrimp/Crabs");
                break;
            case 1:
                updateUiForGeneral("Angel Fish", "Barbs", "Cory Cats", "Danios/Minnows", "Gouramis",
                        "Loaches", "Mollies", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora", "Sharks", "Sword Tails",
                        "Tetras", "Fresh Water Plants");
                updateUiForpartial("African Cichlids", "Discus", "Eels", "Guppies", "Shrimp/Crabs");
                break;
            case 2:
                updateUiForGeneral("Cory Cats", "Danios/Minnows", "Guppies", "Mollies", "Platies", "Plecostomus", "Rainbow Fish",
                        "Rasbora", "Sword Tails", "Tetras", "Fresh Water Plants");
                updateUiForpartial("Loaches", "Shrimp/Crabs");
                break;
            case 3:
                updateUiForGeneral("Fresh Water Plants");
                updateUiForpartial("Barbs", "African Cichlids", "So. Amer. Cichlids", "Eels", "Loaches", "Oscars",
                        "Plecostomus", "Sharks", "Shrimp/Crabs");
                break;
            case 4:
                // A full sentence is passed where names usually go. The helper still appends ", "
                // to it, so the view reads "There is no fish that is generally compatible., ".
                updateUiForGeneral("There is no fish that is generally compatible.");
                updateUiForpartial("African Cichlids", "So. Amer. Cichlids", "Eels", "Loaches", "Oscars", "Plecostomus");
                break;
            case 5:
                updateUiForGeneral("Angel Fish", "Barbs", "Betta(Female)", "Cory Cats", "Danios/Minnows", "Discus", "Gouramis",
                        "Guppies", "Loaches", "Mollies", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora", "Sharks", "Sword Tails",
                        "Tetras", "Fresh Water Plants");
                updateUiForpartial("Eels", "Shrimp/Crabs");
                break;
            case 6:
                updateUiForGeneral("Angel Fish", "Barbs", "Betta(Female)", "Cory Cats", "Danios/Minnows", "Gouramis",
                        "Guppies", "Loaches", "Mollies", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora", "Sharks",
                        "Sword Tails", "Tetras", "Fresh Water Plants");
                updateUiForpartial("Eels", "Shrimp/Crabs");
                break;
            case 7:
                updateUiForGeneral("Cory Cats", "Discus", "Mollies", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora",
                        "Sword Tails", "Tetras", "Fresh Water Plants");
                updateUiForpartial("Barbs", "Eels", "Gouramis", "Loaches", "Sharks", "Shrimp/Crabs");
                break;
            case 8:
                // Case 8 is the opposite of most cases: only two general entries, with most of the
                // other types in the partial list.
                updateUiForGeneral("Plecostomus", "Fresh Water Plants");
                updateUiForpartial("Angel Fish", "Barbs", "African Cichlids", "So. Amer. Cichlids", "Cory Cats", "Danios/Minnows",
                        "Discus", "Eels", "Gouramis", "Guppies", "Loaches", "Mollies", "Oscars", "Platies", "Rainbow Fish",
                        "Rasbora", "Sharks", "Sword Tails", "Tetras");
                break;
            case 9:
                updateUiForGeneral("Gold Fish", "Koi Carp", "Fresh Water Plants");
                updateUiForpartial("Loaches", "Plecostomus");
                break;
            case 10:
                updateUiForGeneral("Angel Fish", "Barbs", "Cory Cats", "Danios/Minnows", "Loaches", "Mollies", "Platies",
                        "Plecostomus", "Rainbow Fish", "Rasbora", "Sharks", "Sword Tails", "Tetras", "Fresh Water Plants");
                updateUiForpartial("Discus", "Eels", "Guppies", "Gouramis", "Shrimp/Crabs");
                break;
            case 11:
                updateUiForGeneral("Betta(Female)", "Cory Cats", "Danios/Minnows", "Guppies", "Loaches", "Mollies", "Platies",
                        "Plecostomus", "Rainbow Fish", "Rasbora", "Sword Tails", "Tetras", "Fresh Water Plants");
                updateUiForpartial("Barbs", "Eels", "Gouramis", "Sharks", "Shrimp/Crabs");
                break;
            case 12:
                updateUiForGeneral("Gold Fish", "Fresh Water Plants");
                updateUiForpartial("Loaches", "Plecostomus");
                break;
            case 13:
                updateUiForGeneral("Angel Fish", "Barbs", "Cory Cats", "Danios/Minnows", "Gouramis", "Guppies",
                        "Loaches", "Mollies", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora", "Sharks",
                        "Sword Tails", "Tetras", "Fresh Water Plants");
                updateUiForpartial("Betta(Female)", "African Cichlids", "So. Amer. Cichlids",
                        "Discus", "Eels", "Gold Fish", "Koi Carp", "Shrimp/Crabs");
                break;
            case 14:
                updateUiForGeneral("Angel Fish", "Barbs", "Betta(Female)", "Cory Cats", "Danios/Minnows", "Discus",
                        "Gouramis", "Guppies", "Loaches", "Mollies", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora",
                        "Sharks", "Sword Tails", "Tetras", "Fresh Water Plants");
                updateUiForpartial("Eels", "Shrimp/Crabs");
                break;
            case 15:
                // Same sentence-instead-of-names pattern as case 4, with different wording.
                updateUiForGeneral("No fish is generally compatible.");
                updateUiForpartial("African Cichlids", "So. Amer. Cichlids", "Eels", "Oscars", "Plecostomus");
                break;
            case 16:
                updateUiForGeneral("Angel Fish", "Barbs", "Betta(Female)", "Cory Cats", "Danios/Minnows", "Discus",
                        "Gouramis", "Guppies", "Loaches", "Mollies", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora",
                        "Sharks", "Sword Tails", "Tetras", "Fresh Water Plants");
                updateUiForpartial("Eels", "Shrimp/Crabs");
                break;
            case 17:
                updateUiForGeneral("Angel Fish", "Barbs", "Betta(Female)", "Cory Cats", "Danios/Minnows", "Discus",
                        "Eels", "Gouramis", "Guppies", "Loaches", "Mollies", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora",
                        "Sharks", "Sword Tails", "Tetras");
                // Unlike most entries, case 17 lists Eels as generally compatible and has no Fresh
                // Water Plants in either list.
                updateUiForpartial("African Cichlids", "So. Amer. Cichlids", "Gold Fish", "Koi Carp", "Oscars", "Shrimp/Crabs");
                break;
            case 18:
                updateUiForGeneral("Angel Fish", "Barbs", "Betta(Female)", "Cory Cats", "Danios/Minnows", "Gouramis",
                        "Guppies", "Discus", "Loaches", "Mollies", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora",
                        "Sharks", "Sword Tails", "Tetras", "Fresh Water Plants");
                updateUiForpartial("Eels", "Shrimp/Crabs");
                break;
            case 19:
                updateUiForGeneral("Angel Fish", "Barbs", "Betta(Female)", "Cory Cats", "Danios/Minnows",
                        "Gouramis", "Guppies", "Discus", "Loaches", "Mollies", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora",
                        "Sharks", "Sword Tails", "Tetras", "Fresh Water Plants");
                updateUiForpartial("Eels", "Shrimp/Crabs");
                break;
            case 20:
                updateUiForGeneral("Angel Fish", "Barbs", "Cory Cats", "Danios/Minnows", "Gouramis", "Loaches", "Mollies",
                        "Platies", "Plecostomus", "Rainbow Fish", "Rasbora", "Sharks", "Sword Tails",
                        "Tetras", "Fresh Water Plants");
                updateUiForpartial("African Cichlids", "Discus", "Eels", "Guppies", "Shrimp/Crabs");
                break;
            case 21:
                updateUiForGeneral("Angel Fish", "Barbs", "Betta(Female)", "Cory Cats", "Danios/Minnows", "Discus", "Gouramis",
                        "Guppies", "Loaches", "Mollies", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora",
                        "Sharks", "Sword Tails", "Tetras", "Fresh Water Plants");
                updateUiForpartial("Eels", "Shrimp/Crabs");
                break;
            case 22:
                updateUiForGeneral("Angel Fish", "Barbs", "Betta(Female)", "Cory Cats", "Danios/Minnows",
                        "Discus", "Gouramis", "Guppies", "Loaches", "Mollies", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora",
                        "Sharks", "Sword Tails", "Tetras", "Fresh Water Plants");
                updateUiForpartial("Eels", "Shrimp/Crabs");
                break;
            case 23:
                // Case 23 puts nearly every other type in the partial list rather than the general
                // one.
                updateUiForGeneral("Fresh Water Plants");
                updateUiForpartial("Angel Fish", "Barbs", "Betta(Female)", "African Cichlids",
                        "Cory Cats", "Danios/Minnows", "Discus", "Gouramis", "Guppies", "Loaches",
                        "Mollies", "Platies", "Plecostomus", "Rainbow Fish", "Rasbora", "Sharks",
                        "Sword Tails", "Tetras", "Shrimp/Crabs");
                break;
            case 24:
                updateUiForGeneral("Angel Fish", "Barbs", "Betta(Female)", "African Cichlids",
                        "Cory Cats", "Danios/Minnows", "Discus", "Eels", "Gold Fish", "Gouramis", "Guppies",
                        "Koi Carp", "Loaches", "Mollies", "Platies", "Plecostomus", "Rasbora", "Sharks", "Sword Tails",
                        "Tetras", "Shrimp/Crabs", "Fresh Water Plants");
                // Here the sentence goes to the partial view instead of the general one, because
                // this entry lists almost every type as generally compatible.
                updateUiForpartial("No fish that can usually Co-exist.");
                break;
        }

    }

    @SuppressLint("SetTextI18n")
    private void updateUiForGeneral(String... list) {
        String result = "";
        for (String fishName : list) {
            // Repeated string concatenation builds a new String on every pass; the lists are at
            // most about twenty names long.
            result = result + fishName + ", ";
        }
        tv_result1.setText(result);
    }

    @SuppressLint("SetTextI18n")
    private void updateUiForpartial(String... list) {
        String result = "";
        for (String fishName : list) {
            result = result + fishName + ", ";
        }
        // Replaces, not appends to, the view's current text, so the result of an earlier check
        // does not build up.
        tv_result2.setText(result);
    }
}
