/*
 * Serves student lookups from an H2 database over RMI: main binds one instance in a new registry,
 * and every finder runs SQL through the private query helper on the one connection the constructor
 * opens. The helper maps each row's id and name to a Student and its third column to a GPA, so
 * list finders copy its keys and GPA finders return the map itself.
 */
package dao;

import entity.Student;

import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link StudentDAO} over JDBC on H2; its {@code main} serves it in an RMI registry.
 */
public class StudentDAOImpl extends UnicastRemoteObject implements StudentDAO {

    /**
     * The trailing space lets callers append a JOIN or WHERE clause directly.
     */
    private static final String ENROLLED = "SELECT s.*, gpa FROM student s JOIN enrollment ON s.id = student_id ";

    private final Connection connection;

    public StudentDAOImpl(String url) throws Exception {
        // INIT makes H2 run the schema script from the classpath while connecting, so the tables
        // exist before the first call.
        connection = DriverManager.getConnection(url + ";INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
    }

    public static void main(String[] args) throws Exception {
        // Clients find the object on port 1099 under the name StudentDAO; with no argument, a file
        // database with AUTO_SERVER is used.
        LocateRegistry.createRegistry(1099).rebind("StudentDAO",
                new StudentDAOImpl(args.length > 0 ? args[0] : "jdbc:h2:./university;AUTO_SERVER=TRUE"));
    }

    public boolean add(Student student) {
        try (var statement = connection.prepareStatement("INSERT INTO student VALUES (?, ?)")) {
            statement.setInt(1, student.id());
            statement.setString(2, student.name());
            return statement.executeUpdate() == 1;
        } catch (SQLException e) {
            // Any SQLException, such as inserting an existing id, becomes false instead of
            // reaching the caller.
            return false;
        }
    }

    public List<Student> findAll() {
        // NULL fills the third column the helper reads, so every GPA in this map is null.
        return List.copyOf(query("SELECT *, NULL FROM student").keySet());
    }

    public List<Student> findStudentsEnrolledIn(int courseId) {
        return List.copyOf(findStudentsGPAs(courseId).keySet());
    }

    public List<Student> findStudentsEnrolledInCourse(String courseName) {
        return List.copyOf(query(ENROLLED + "JOIN course c ON c.id = course_id WHERE c.name = ?", courseName).keySet());
    }

    public Map<Student, Double> findStudentsGPAs(int courseId) {
        return query(ENROLLED + "WHERE course_id = ?", courseId);
    }

    public Map<Student, Double> findStudentsGPAs2(int courseId) {
        return findStudentsGPAs(courseId);
    }

    public Map<Student, Double> findStudentsMaxGPAs(int courseId) {
        // courseId is bound twice, once per placeholder; every student tied at the maximum is
        // returned.
        return query(ENROLLED + "WHERE course_id = ? AND gpa = (SELECT MAX(gpa) FROM enrollment WHERE course_id = ?)", courseId, courseId);
    }

    private Map<Student, Double> query(String sql, Object... params) {
        var rows = new LinkedHashMap<Student, Double>();
        // ORDER BY 1 sorts rows by student id, and the LinkedHashMap keeps that order for the List
        // copies.
        try (var statement = connection.prepareStatement(sql + " ORDER BY 1")) {
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            var result = statement.executeQuery();
            while (result.next()) {
                // A Student seen twice stays one key holding the later row's GPA.
                rows.put(new Student(result.getInt(1), result.getString(2)), result.getObject(3, Double.class));
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
