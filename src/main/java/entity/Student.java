package entity;

import java.io.Serializable;

/**
 * A University student, equal to any other with the same id and name.
 */
public record Student(int id, String name) implements Serializable {
}
