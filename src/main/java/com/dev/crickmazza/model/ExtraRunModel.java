/*
 * Mutable value object with one getter and one setter per field, and no validation or parsing.
 */
package com.dev.crickmazza.model;

/**
 * Holds the extras value alongside one innings' overs, wickets and runs, all as Strings.
 */
public class ExtraRunModel {
    /**
     * The fields are package-private, so other classes in this package can read or write them
     * without going through the setters.
     */
    String extra_run;
    String over;
    String wicket;
    String run;

    /**
     * All four arguments are Strings, so passing them out of order compiles and silently stores
     * values in the wrong fields.
     */
    public ExtraRunModel(String extra_run, String over, String wicket, String run) {
        this.extra_run = extra_run;
        this.over = over;
        this.wicket = wicket;
        this.run = run;
    }

    public String getExtra_run() {
        return extra_run;
    }

    public void setExtra_run(String extra_run) {
        this.extra_run = extra_run;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getWicket() {
        return wicket;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }

    public String getRun() {
        return run;
    }

    public void setRun(String run) {
        this.run = run;
    }
}
