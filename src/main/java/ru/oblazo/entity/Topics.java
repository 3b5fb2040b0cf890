/*
 * Room entity for one topic: an integer key, one name per language code, a question count, a
 * stored completion flag and a string column named roman. Two more flags, active and
 * completedByPerson, are marked @Ignore, so Room never saves them and they start false on every
 * loaded row. Callers must set them after loading. getName resolves the display name against the
 * current app language on every call, the same way the answer and question entities pick their
 * text.
 */
package ru.oblazo.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import ru.oblazo.App;

@Entity
public class Topics {
    /**
     * Primary key without autoGenerate, so ids come from the caller or the shipped data, and the
     * question and answer rows use this value as their topic reference.
     */
    @PrimaryKey
    private int id;
    /**
     * Nullable name per language. If the current language's column is null, getName returns null
     * instead of the English name.
     */
    private String name_ru;
    private String name_en;
    private String name_es;
    private String name_de;
    private String name_fr;
    private String name_hu;
    private String name_it;
    private String name_ro;
    private String name_uk;
    private String name_zh;
    private String name_pt;
    private String name_bg;
    private String name_ar;
    private String name_cs;
    private String name_kk;
    private String name_sr;
    private String name_ja;
    private String name_ko;






    /**
     * Stored as an int column. Nothing in this class derives it from the number of Questions rows,
     * so it only changes through setQuestionCount.
     */
    private int questionCount;

    /**
     * Not a column. Any value set here is lost when the row is reloaded from the database.
     */
    @Ignore
    private boolean active;

    private boolean completed;
    /**
     * Whether the current person has finished the topic. Not stored, so it is false after each
     * load, unlike completed, which is saved as a column.
     */
    @Ignore
    private boolean completedByPerson;

    /**
     * Example: with language "ko" this returns name_ko. With "sv", which matches no case, it
     * returns name_en.
     */
    public String getName(){
        String l = App.getInstance().getLanguage();
        // A null language code makes this String switch throw NullPointerException, so getLanguage
        // must supply a non-null code.
        switch (l){
            case "en": return name_en;
            case "ru": return name_ru;
            case "es": return name_es;
            case "de": return name_de;
            case "fr": return name_fr;
            case "hu": return name_hu;
            case "it": return name_it;
            case "ro": return name_ro;
            case "uk": return name_uk;
            case "zh": return name_zh;
            case "pt": return name_pt;
            case "bg": return name_bg;
            case "ar": return name_ar;
            case "cs": return name_cs;
            case "kk": return name_kk;
            case "sr": return name_sr;
            case "ja": return name_ja;
            case "ko": return name_ko;
        }
        // Reached for any unmatched code, including an empty string. Adding a language requires a
        // new field and a new case here, or its name shows in English.
        return name_en;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getName_ru() {
        return name_ru;
    }

    public void setName_ru(String name_ru) {
        this.name_ru = name_ru;
    }

    public String getName_es() {
        return name_es;
    }

    public void setName_es(String name_es) {
        this.name_es = name_es;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }
    private String roman;

    public String getRoman() {
        return roman;
    }

    public void setRoman(String roman) {
        this.roman = roman;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isCompletedByPerson() {
        return completedByPerson;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCompletedByPerson(boolean completedByPerson) {
        this.completedByPerson = completedByPerson;
    }

    public String getName_de() {
        return name_de;
    }

    public void setName_de(String name_de) {
        this.name_de = name_de;
    }

    public String getName_fr() {
        return name_fr;
    }

    public void setName_fr(String name_fr) {
        this.name_fr = name_fr;
    }

    public String getName_hu() {
        return name_hu;
    }

    public void setName_hu(String name_hu) {
        this.name_hu = name_hu;
    }

    public String getName_it() {
        return name_it;
    }

    public void setName_it(String name_it) {
        this.name_it = name_it;
    }

    public String getName_ro() {
        return name_ro;
    }

    public void setName_ro(String name_ro) {
        this.name_ro = name_ro;
    }

    public String getName_uk() {
        return name_uk;
    }

    public void setName_uk(String name_uk) {
        this.name_uk = name_uk;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public String getName_pt() {
        return name_pt;
    }

    public void setName_pt(String name_pt) {
        this.name_pt = name_pt;
    }

    public String getName_bg() {
        return name_bg;
    }

    public void setName_bg(String name_bg) {
        this.name_bg = name_bg;
    }

    public String getName_ar() {
        return name_ar;
    }

    public void setName_ar(String name_ar) {
        this.name_ar = name_ar;
    }

    public void setName_cs(String name_cs) {
        this.name_cs = name_cs;
    }

    public String getName_cs() {
        return name_cs;
    }

    public String getName_kk() {
        return name_kk;
    }

    public void setName_kk(String name_kk) {
        this.name_kk = name_kk;
    }

    public String getName_sr() {
        return name_sr;
    }

    public void setName_sr(String name_sr) {
        this.name_sr = name_sr;
    }

    public String getName_ja() {
        return name_ja;
    }

    public void setName_ja(String name_ja) {
        this.name_ja = name_ja;
    }

    public String getName_ko() {
        return name_ko;
    }

    public void setName_ko(String name_ko) {
        this.name_ko = name_ko;
    }
}
