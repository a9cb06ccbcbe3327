package dao;

import entity.Student;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

/**
 * Data access object interface for University students.
 */
public interface StudentDAO extends Remote {

    /**
     * Add a new student to the database.
     *
     * @param student - The student to insert into the database.
     * @return True if insertion was successful, false otherwise.
     * @throws RemoteException if any problem arises while communicating with
     * the remote object.
     */
    boolean add(Student student) throws RemoteException;

    /**
     * Retrieve all students in the database.
     *
     * @return List containing all the students.
     * @throws RemoteException if any problem arises while communicating with
     * the remote object.
     */
    List<Student> findAll() throws RemoteException;

    /**
     * Return students that are enrolled in a certain course, given as course id.
     * 
     * @param courseId - The courseId of the course in which we want to find the 
     * students that have enrolled.
     * @return List containing the students enrolled in the certain course 
     * @throws RemoteException if any problem arises while communicating with
     * the remote object.
     */
    List<Student> findStudentsEnrolledIn(int courseId) throws RemoteException;

    /**
     * Return students that are enrolled in a certain course, given as course name.
     * 
     * @param courseName - The name of the course in which we want to find the 
     * students that have enrolled.
     * @return List containing the students enrolled in the certain course 
     * @throws RemoteException if any problem arises while communicating with
     * the remote object.
     */
    List<Student> findStudentsEnrolledInCourse(String courseName) throws RemoteException;
    
    /**
     * Find students GPAs in a certain course.
     * 
     * @param courseId the course id to search for.
     * @return Map containing all the students with GPA in 
     * the certain course as a pair.
     * @throws RemoteException if any problem arises while communicating with
     * the remote object.
     */
    public Map<Student, Double> findStudentsGPAs(int courseId) throws RemoteException;

    
    /**
     * Find students GPAs in a certain course.
     * 
     * @param courseId the course id to search for.
     * @return Map containing all the students with GPA in 
     * the certain course as a pair.
     * @throws RemoteException if any problem arises while communicating with
     * the remote object.
     */
    public Map<Student, Double> findStudentsGPAs2(int courseId) throws RemoteException;
    
    /**
     * Find students with max GPAs in a certain course.
     * 
     * @param courseId the course id to search for.
     * @return Map containing the students with max GPA for the certain course
     *  as a pair.
     * @throws RemoteException if any problem arises while communicating with
     * the remote object.
     */
    public Map<Student, Double> findStudentsMaxGPAs(int courseId) throws RemoteException;

}
