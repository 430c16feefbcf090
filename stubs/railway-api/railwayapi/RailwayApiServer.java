// Stand-in for the railway's web API, which can't be reached from here: a small JDK-only HTTP
// server for the three endpoints of GetNoticeDataService. It computes each answer from the data
// file beside it. Start it from the project's root:
//     java stubs/railway-api/railwayapi/RailwayApiServer.java [port] [data file]
package railwayapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeSet;

/**
 * Reads stations and trains from a pipe-separated data file in the constructor, then answers three
 * JSON endpoints over HTTP on the loopback address from that data, which stays unchanged after
 * loading. Train stops name stations by code and are looked up among the stations read so far, so
 * a station line must come before any train that stops there. Each request's query string is
 * decoded into a map and handed to the endpoint, whose reply goes out as JSON. A RuntimeException
 * from an endpoint becomes status 400 with a failure envelope. start must run before stop.
 */
public class RailwayApiServer {

    static final String DATA = "stubs/railway-api/railwayapi/railway-data.txt";
    static final String[] CLASS_NAMES = {"1st Class", "2nd Class", "3rd Class"};
    // Fare in LKR for one kilometre, by class.
    static final double[] RATES = {4.5, 2.4, 1.3};

    static class Station {
        int id;
        String code, name;
        double km;
    }

    static class Stop {
        Station station;
        String arrival, departure;
    }

    static class Train {
        int no;
        String name, type, days;
        List<Integer> classes = new ArrayList<>();
        List<Stop> stops = new ArrayList<>();

        /** The stop at a station, or -1 when the train doesn't call there. */
        int stopAt(Station station) {
            for (int i = 0; i < stops.size(); i++) {
                if (stops.get(i).station == station) {
                    return i;
                }
            }
            return -1;
        }

        boolean calls(Station from, Station to) {
            int start = stopAt(from);
            return start >= 0 && stopAt(to) > start;
        }
    }

    private final Map<Integer, Station> stations = new LinkedHashMap<>();
    private final List<Train> trains = new ArrayList<>();
    private HttpServer server;

    public RailwayApiServer(Path data) throws IOException {
        Map<String, Station> byCode = new HashMap<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (f[0].equals("S")) {
                Station station = new Station();
                station.id = Integer.parseInt(f[1]);
                station.code = f[2];
                station.name = f[3];
                station.km = Double.parseDouble(f[4]);
                stations.put(station.id, station);
                byCode.put(station.code, station);
            } else if (f[0].equals("T")) {
                Train train = new Train();
                train.no = Integer.parseInt(f[1]);
                train.name = f[2];
                train.type = f[3];
                train.days = f[4];
                for (String c : f[5].split(",")) {
                    train.classes.add(Integer.parseInt(c));
                }
                for (String s : f[6].split(";")) {
                    String[] p = s.split(" ");
                    Stop stop = new Stop();
                    stop.station = byCode.get(p[0]);
                    stop.arrival = p[1];
                    stop.departure = p[2];
                    train.stops.add(stop);
                }
                trains.add(train);
            }
        }
    }

    /** Starts serving on the port (0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/station/getAll", exchange -> answer(exchange, q -> allStations()));
        server.createContext("/ticket/getPrice", exchange -> answer(exchange, this::ticketPrice));
        server.createContext("/train/searchTrain", exchange -> answer(exchange, this::searchTrain));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    interface Endpoint {
        String reply(Map<String, String> query);
    }

    private void answer(HttpExchange exchange, Endpoint endpoint) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        int status = 200;
        String body;
        try {
            body = endpoint.reply(query);
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"SUCCESS\":false,\"MESSAGE\":" + text("Bad request: " + e.getMessage()) + ",\"NOFRESULTS\":0,\"STATUSCODE\":\"4000\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String allStations() {
        StringJoiner list = new StringJoiner(",", "[", "]");
        for (Station s : stations.values()) {
            list.add("{\"stationID\":" + s.id + ",\"stationCode\":" + text(s.code) + ",\"stationName\":" + text(s.name) + "}");
        }
        return envelope(stations.size(), "", "{\"stationList\":" + list + "}");
    }

    private String ticketPrice(Map<String, String> query) {
        Station from = station(query, "startStationID");
        Station to = station(query, "endStationID");
        TreeSet<Integer> classes = new TreeSet<>();
        for (Train train : trains) {
            if (train.calls(from, to) || train.calls(to, from)) {
                classes.addAll(train.classes);
            }
        }
        double km = Math.abs(to.km - from.km);
        StringJoiner list = new StringJoiner(",", "[", "]");
        for (int c : classes) {
            list.add("{\"className\":" + text(CLASS_NAMES[c - 1]) + ",\"distanceKM\":" + km
                    + ",\"priceLKR\":" + text(String.format(Locale.ROOT, "%.2f", Math.ceil(km * RATES[c - 1]))) + "}");
        }
        return envelope(classes.size(), "", "{\"priceList\":" + list + "}");
    }

    private String searchTrain(Map<String, String> query) {
        Station from = station(query, "startStationID");
        Station to = station(query, "endStationID");
        String date = query.get("searchDate");
        int weekday = LocalDate.parse(date).getDayOfWeek().getValue() - 1;
        String startTime = query.get("startTime");
        String endTime = query.get("endTime");
        StringJoiner list = new StringJoiner(",", "[", "]");
        int count = 0;
        for (Train train : trains) {
            if (!train.calls(from, to) || train.days.charAt(weekday) != 'Y') {
                continue;
            }
            Stop start = train.stops.get(train.stopAt(from));
            Stop end = train.stops.get(train.stopAt(to));
            Stop last = train.stops.get(train.stops.size() - 1);
            if (start.departure.compareTo(startTime) < 0 || start.departure.compareTo(endTime) > 0) {
                continue;
            }
            StringJoiner classes = new StringJoiner(",", "[", "]");
            for (int c : train.classes) {
                classes.add("{\"classID\":" + c + ",\"className\":" + text(CLASS_NAMES[c - 1]) + "}");
            }
            list.add("{\"trainFrequncy\":" + text(frequency(train.days)) + ",\"finalStationName\":" + text(last.station.name)
                    + ",\"classList\":" + classes + ",\"trainID\":" + train.no + ",\"trainNo\":" + train.no
                    + ",\"arrivalTime\":" + text(start.arrival) + ",\"endStationName\":" + text(to.name)
                    + ",\"arrivalTimeEndStation\":" + text(end.arrival) + ",\"depatureTime\":" + text(start.departure)
                    + ",\"trainType\":" + text(train.type) + ",\"trainName\":" + text(train.name)
                    + ",\"startStationName\":" + text(from.name) + ",\"arrivalTimeFinalStation\":" + text(last.arrival) + "}");
            count++;
        }
        String echo = ",\"QUERY\":{\"startStaion\":" + from.id + ",\"startStaionName\":" + text(from.name) + ",\"endStaion\":" + to.id
                + ",\"endStaionName\":" + text(to.name) + ",\"searchDate\":" + text(date) + ",\"searchTimeStart\":" + text(startTime)
                + ",\"searchTimeEnd\":" + text(endTime) + "}";
        return envelope(count, echo, "{\"directTrains\":{\"trainsList\":" + list + "},\"connectingTrains\":{\"trainsList\":[]}}");
    }

    private Station station(Map<String, String> query, String key) {
        Station station = stations.get(Integer.parseInt(query.get(key)));
        if (station == null) {
            throw new IllegalArgumentException("no station " + query.get(key));
        }
        return station;
    }

    private static String frequency(String days) {
        if (days.equals("YYYYYYY")) {
            return "DAILY";
        }
        String[] names = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};
        StringJoiner run = new StringJoiner(" ");
        for (int i = 0; i < 7; i++) {
            if (days.charAt(i) == 'Y') {
                run.add(names[i]);
            }
        }
        return run.toString();
    }

    private static String envelope(int count, String extra, String results) {
        return "{\"SUCCESS\":true,\"MESSAGE\":" + text(count + " results") + extra + ",\"NOFRESULTS\":" + count
                + ",\"RESULTS\":" + results + ",\"STATUSCODE\":\"2000\"}";
    }

    private static String text(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : DATA);
        port = new RailwayApiServer(data).start(port);
        System.out.println("Railway API stand-in on http://127.0.0.1:" + port + "/ with " + data);
    }
}
