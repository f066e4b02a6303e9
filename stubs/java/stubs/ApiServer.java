package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.sqlite.SQLiteDataSource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server, which can't be had here. It answers every call of
 * AppInterface over HTTP on 127.0.0.1 (a free port) with the JSON that the models read, computed
 * by SQL from the same data as the database file (src/main/sql/sorathiya_latest.sql), with the
 * filters and order of the app's offline SQL for that list. It serves the gallery's images from
 * stubs/images. Point the app at it with the system property AppConstant.BASE_URL_PROPERTY.
 */
public class ApiServer {

    public static final String SQL_FILE = "src/main/sql/sorathiya_latest.sql";
    private static final String IMAGES = "stubs/images/";
    private static final String MEMBER_NAME =
            "member_master.fname || ' ' || member_master.mname || ' ' || member_master.lname AS name";

    private final Connection db;
    private final HttpServer server;
    private final Gson gson = new Gson();

    public ApiServer() throws IOException, SQLException {
        SQLiteDataSource dataSource = new SQLiteDataSource();
        dataSource.setUrl("jdbc:sqlite::memory:");
        db = dataSource.getConnection();
        try (Statement statement = db.createStatement()) {
            for (String sql : sqlStatements()) {
                statement.execute(sql);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The statements of the SQL file; each ends with ";" at the end of a line. */
    public static List<String> sqlStatements() throws IOException {
        List<String> statements = new ArrayList<>();
        for (String sql : new String(Files.readAllBytes(Paths.get(SQL_FILE)), StandardCharsets.UTF_8)
                .split(";\\s*\\n")) {
            if (!sql.trim().isEmpty()) {
                statements.add(sql);
            }
        }
        return statements;
    }

    /** The base URL that AppConstant.getService() is to use. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() throws SQLException {
        server.stop(0);
        db.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                query.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        }
        try {
            if (path.startsWith("images/") && Files.exists(Paths.get(IMAGES, path.substring(7)))) {
                send(exchange, 200, "image/png", Files.readAllBytes(Paths.get(IMAGES, path.substring(7))));
                return;
            }
            Object body = answer(path, query.get("id"), query.get("blood_group"));
            if (body == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8",
                        gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (SQLException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String call, String id, String bloodGroup) throws SQLException {
        switch (call) {
            case "getVillage":
                return rows("SELECT cityid AS villageid, name FROM city WHERE status = 'Active' ORDER BY name ASC");
            case "getByVillage":
                return rows("SELECT member_master.member_id, parivar_master.parivar_id, parivar_master.parivar_name AS name,"
                        + " member_master.mobileno1, member_master.mobileno2 FROM parivar_master"
                        + " JOIN member_master ON member_master.parivar_id = parivar_master.parivar_id"
                        + " WHERE parivar_master.cityid = ? AND parivar_master.status = 'Active' AND member_master.head = 'Yes'"
                        + " ORDER BY parivar_master.rowid, member_master.rowid", id);
            case "getMemberDetail":
                List<Map<String, Object>> families = rows("SELECT parivar_name, address, zone.name AS zone, city.name AS city"
                        + " FROM parivar_master JOIN city ON parivar_master.cityid = city.cityid"
                        + " LEFT JOIN zone ON parivar_master.zoneid = zone.zoneid WHERE parivar_id = ?", id);
                for (Map<String, Object> family : families) {
                    family.put("member_details", rows("SELECT " + MEMBER_NAME + ", relation, mobileno1, dob,"
                            + " business.name AS business, study.name AS study FROM member_master"
                            + " LEFT JOIN business ON member_master.business = business.businessid"
                            + " LEFT JOIN study ON member_master.education = study.studyid"
                            + " WHERE parivar_id = ?", id));
                }
                return families;
            case "getByBlood":
                return rows("SELECT member_id, parivar_id, " + MEMBER_NAME + ", mobileno1 FROM member_master"
                        + " WHERE blood_group = ? AND status = 'Active' ORDER BY fname ASC", bloodGroup);
            case "getBusiness":
                return rows("SELECT businessid, name FROM business WHERE status = 'Active' ORDER BY name ASC");
            case "getByBusiness":
                return rows("SELECT member_id, parivar_id, " + MEMBER_NAME + ", business, mobileno1 FROM member_master"
                        + " WHERE business = ? AND status = 'Active' ORDER BY fname ASC", id);
            case "getEducation":
                return rows("SELECT studyid, name FROM study WHERE status = 'Active'");
            case "getByEducation":
                return rows("SELECT member_master.member_id, member_master.parivar_id, " + MEMBER_NAME
                        + ", study.name AS study, business.name AS hal FROM member_master"
                        + " LEFT JOIN business ON member_master.business = business.businessid"
                        + " LEFT JOIN study ON member_master.education = study.studyid"
                        + " WHERE study.status = 'Active' AND business.status = 'Active' AND member_master.status = 'Active'"
                        + " AND education = ? ORDER BY member_master.fname ASC", id);
            case "getByZone":
                return rows("SELECT member_master.member_id, member_master.parivar_id, " + MEMBER_NAME
                        + ", member_master.mobileno1, zone.name AS zone_name FROM member_master"
                        + " JOIN parivar_master ON member_master.parivar_id = parivar_master.parivar_id"
                        + " JOIN zone ON parivar_master.zoneid = zone.zoneid WHERE parivar_master.zoneid = ?"
                        + " AND member_master.status = 'Active' AND parivar_master.status = 'Active'"
                        + " ORDER BY member_master.fname ASC", id);
            case "getGallery":
                return rows("SELECT title, ? || image AS image_path FROM gallery WHERE status = 'Active'"
                        + " ORDER BY galleryid", url() + "images/");
            case "getMainCommittee":
                List<Map<String, Object>> designations = rows("SELECT designation, desi_sort_no FROM member_master"
                        + " WHERE main_committee = 'Main Committee' AND status = 'Active'"
                        + " GROUP BY designation ORDER BY desi_sort_no ASC");
                for (Map<String, Object> designation : designations) {
                    designation.put("data", rows("SELECT member_id, parivar_id, " + MEMBER_NAME + ", mobileno1,"
                            + " designation FROM member_master WHERE main_committee = 'Main Committee'"
                            + " AND status = 'Active' AND desi_sort_no = ?", designation.remove("desi_sort_no")));
                }
                return designations;
            case "getAarthikCommittee":
                return rows("SELECT member_master.parivar_id, member_master.member_id, parivar_master.parivar_name AS name,"
                        + " member_master.mobileno1, city.name AS cityname FROM parivar_master"
                        + " LEFT JOIN member_master ON parivar_master.parivar_id = member_master.parivar_id"
                        + " LEFT JOIN city ON parivar_master.cityid = city.cityid"
                        + " WHERE member_master.arthik_committee = 'Arthik Committee' AND member_master.status = 'Active'"
                        + " AND parivar_master.status = 'Active' AND city.status = 'Active'"
                        + " ORDER BY parivar_master.parivar_name ASC");
            case "getaZoneCommittee":
                return rows("SELECT " + MEMBER_NAME + ", member_master.mobileno1, zone.name AS zone_name"
                        + " FROM member_master LEFT JOIN zone ON member_master.zoneid_mantri = zone.zoneid"
                        + " WHERE member_master.zone_mantri = 'Yes' AND member_master.status = 'Active'"
                        + " AND zone.status = 'Active' ORDER BY member_master.fname ASC");
            default:
                return null;
        }
    }

    /** The rows of a query as JSON objects, keyed by column label, every value a string. */
    private List<Map<String, Object>> rows(String sql, Object... parameters) throws SQLException {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (PreparedStatement statement = db.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++) {
                statement.setObject(i + 1, parameters[i]);
            }
            ResultSet resultSet = statement.executeQuery();
            while (resultSet.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
                    row.put(resultSet.getMetaData().getColumnLabel(i), resultSet.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
