package entity;

import java.io.Serializable;

/**
 * A University student.
 */
public record Student(int id, String name) implements Serializable {
}
