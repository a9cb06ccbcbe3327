/*
 * Starts the service through main on an in-memory H2 database, looks it up in the RMI registry,
 * and checks each finder against rows inserted directly into that same database.
 */
package dao;

import entity.Student;
import org.junit.Test;

import java.rmi.registry.LocateRegistry;
import java.sql.DriverManager;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Every job of {@link StudentDAO}, started by main and looked up over RMI.
 */
public class StudentDAOImplTest {

    @Test
    public void servesEveryJobOverRmi() throws Exception {
        // Stubs exported after this carry localhost as their host, so remote calls stay on this
        // machine.
        System.setProperty("java.rmi.server.hostname", "localhost");
        StudentDAOImpl.main(new String[] {"jdbc:h2:mem:u"});
        var dao = (StudentDAO) LocateRegistry.getRegistry("localhost").lookup("StudentDAO");
        var ann = new Student(1, "Ann");
        var bob = new Student(2, "Bob");
        // Adding Ann a second time returns false.
        assertEquals(List.of(true, true, false), List.of(dao.add(bob), dao.add(ann), dao.add(ann)));
        // Bob was added first, yet Ann comes first because results are sorted by id.
        assertEquals(List.of(ann, bob), dao.findAll());
        // A second connection in this JVM reaches the same named in-memory database; each
        // enrollment row holds student id, course id and GPA, so course 3 gives both students 4.0.
        DriverManager.getConnection("jdbc:h2:mem:u").createStatement().execute("INSERT INTO course VALUES (2, 'Art');"
                + "INSERT INTO enrollment VALUES (1, 1, 2), (2, 1, 3), (2, 2, 3), (1, 3, 4), (2, 3, 4)");
        assertEquals(List.of(bob), dao.findStudentsEnrolledIn(2));
        assertEquals(List.of(bob), dao.findStudentsEnrolledInCourse("Art"));
        assertEquals(Map.of(ann, 2.0, bob, 3.0), dao.findStudentsGPAs(1));
        assertEquals(dao.findStudentsGPAs(1), dao.findStudentsGPAs2(1));
        assertEquals(Map.of(bob, 3.0), dao.findStudentsMaxGPAs(1));
        assertEquals(Map.of(ann, 4.0, bob, 4.0), dao.findStudentsMaxGPAs(3));
    }
}
