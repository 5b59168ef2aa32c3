/*
 * Lets the user pick a city from a single-choice list and a language from two radio buttons,
 * storing each choice through User. Choosing a new language restarts the app so that every
 * activity is created again in that language.
 */
package com.lanmelia.anas.em_syria;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import java.util.Arrays;

/**
 * The user's city, which every request carries, and the app's language.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // R.array.cities_id runs parallel to R.array.cities: the row at position i shows cities[i]
        // and stores cities_id[i].
        final String[] cities_id = getResources().getStringArray(R.array.cities_id);
        ListView cities = findViewById(R.id.list_city);
        cities.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, getResources().getStringArray(R.array.cities)));
        cities.setItemChecked(Arrays.asList(cities_id).indexOf(User.get_city_user(this)), true);
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The city is only saved here; no list is reloaded.
                User.set_city_user(cities_id[position], SettingActivity.this);
            }
        });

        RadioGroup language = findViewById(R.id.language);
        // Any stored value other than "ar" checks English.
        language.check(User.get_lan_user(this).equals("ar") ? R.id.lan_ar : R.id.lan_en);
        // The listener is set after check, so the initial selection does not trigger a restart.
        language.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The language is stored first, so App applies it to each new activity when that
                // activity is created.
                User.set_lan_user(checkedId == R.id.lan_ar ? "ar" : "en", SettingActivity.this);
                // The app starts again from the category screen, in the chosen language.
                startActivity(new Intent(SettingActivity.this, CategoryActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }
}
