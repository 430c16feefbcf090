/*
 * A plain holder of nine strings for a train at a station: name, from, to, arrive, leave, day,
 * daily, number and classes, with a getter and setter for each.
 */
package com.welvirix.trainschdule;

public class Station {
    String station_name, From, To, Arrive, Leave, Day, Daily, Num, Classes;

    /**
     * Values are stored in the order passed, so callers must give the nine strings in exactly this
     * sequence. Nothing is parsed or checked, and a null is kept as it is.
     */
    public Station(String station_name, String from, String to, String arrive, String leave, String day, String daily, String num, String classes) {
        this.station_name = station_name;
        this.From = from;
        this.To = to;
        this.Arrive = arrive;
        this.Leave = leave;
        this.Day = day;
        this.Daily = daily;
        this.Num = num;
        this.Classes = classes;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public String getDaily() {
        return Daily;
    }

    public void setDaily(String daily) {
        Daily = daily;
    }

    public String getClasses() {
        return Classes;
    }

    public void setClasses(String classes) {
        Classes = classes;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    public String getTo() {
        return To;
    }

    public void setTo(String to) {
        To = to;
    }

    public String getArrive() {
        return Arrive;
    }

    public void setArrive(String arrive) {
        Arrive = arrive;
    }

    public String getLeave() {
        return Leave;
    }

    public void setLeave(String leave) {
        Leave = leave;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }
}
