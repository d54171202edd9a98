/*
 * Shows a settings screen with a dark-mode switch and a language spinner, and hands language
 * storage to SettingActivityPresenter, which calls back through setLanguageView. The switch saves
 * the night-mode choice in SessionManager, applies it with AppCompatDelegate and raises
 * Constants.THEME_CHANGE. Constants.LANGUAGE_CHANGE is the shared flag that separates a restored
 * selection from a user's pick: the presenter clears it, each selection sets it, and onDestroy
 * clears it again.
 */
package ai.examroom.auth.ActivitySettings;

import ai.examroom.auth.ActivityBase.BaseActivity;
import ai.examroom.auth.ActivityMain.MainActivity;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.databinding.SettingActivityBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.Arrays;

public class SettingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, SettingActivityContract.SettingActivityView {

    private SettingActivityBinding binding;
    private SettingActivityPresenter settingActivityPresenter;
    /**
     * Language codes from R.array.language_code. Index i pairs with entry i of languages, so both
     * arrays must keep the same order and length.
     */
    private ArrayList<String> language_id_list;
    private ArrayList<String> languages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        binding = SettingActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        settingActivityPresenter = new SettingActivityPresenter(this, this);

        SessionManager sessionManager = new SessionManager(getApplicationContext());
        // The switch is set before its change listener is attached below, so restoring the saved
        // state neither writes it back nor changes the night mode.
        if (!sessionManager.getIsDarkModeEnabled()) {
            binding.scTheme.setChecked(false);
        } else {
            binding.scTheme.setChecked(true);
        }

        binding.spinnerLanguage.setOnItemSelectedListener(this);

        language_id_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.language_code)));
        languages = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.language_list)));

        ArrayAdapter<String> language_adapter;
        language_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, languages);
        language_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.spinnerLanguage.setAdapter(language_adapter);
        // Must follow setAdapter, because the presenter selects the saved language's position in
        // the spinner, which needs the items in place.
        settingActivityPresenter.getLanguage();

        binding.back.setOnClickListener(this);

        binding.scTheme.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SessionManager sessionManager1 = new SessionManager(getApplicationContext());
                sessionManager1.setDarkModeEnabled(true);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                SessionManager sessionManager1 = new SessionManager(getApplicationContext());
                sessionManager1.setDarkModeEnabled(false);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            Constants.THEME_CHANGE = true;
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Saves the code at the same index as the chosen entry. The first event after getLanguage
        // finds LANGUAGE_CHANGE false and only saves. The flag is then set, so any later pick
        // restarts MainActivity with the task cleared.
        settingActivityPresenter.setLanguage(language_id_list.get(position));
        if (Constants.LANGUAGE_CHANGE) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        Constants.LANGUAGE_CHANGE = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.LANGUAGE_CHANGE = false;
    }

    @Override
    public void setLanguageView(int position) {
        binding.spinnerLanguage.setSelection(position);
    }
}
