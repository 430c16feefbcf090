/*
 * Holds one stop of a train: a station name with its arrival and leave times as strings. ShowTrain
 * builds these from database rows or JSON objects and passes them to MyAdapter1.
 */
package com.welvirix.trainschdule;

public class Train {
    String station_name, Arrive, Leave;

    public Train(String station_name, String arrive, String leave) {
        this.station_name = station_name;
        this.Arrive = arrive;
        this.Leave = leave;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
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
}
