package com.teltelin.bahaquotespanish;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teltelin.util.LanguagePref;

/**
 * The language choice of the settings: the chosen code is kept under "key_name5" in the "MyLang"
 * preferences, which every screen applies when it starts, and applied at once.
 */
public class AndroidLocalize extends AppCompatActivity {
    ListView languages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.android_localize);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.changelanguage);
        final String[] codes = getResources().getStringArray(R.array.language_codes);
        languages = (ListView) findViewById(R.id.languagelist);
        languages.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.language_names)));
        languages.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        String lang = new LanguagePref(this).setlangForDate();
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(lang)) {
                languages.setItemChecked(i, true);
            }
        }
        languages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences.Editor editor = getSharedPreferences("MyLang", MODE_PRIVATE).edit();
                editor.putString("key_name5", codes[position]);
                editor.commit();
                new LanguagePref(getApplicationContext()).setlang();
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
