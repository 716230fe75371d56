// Makes a new pooled object.
package j6;

public interface o_2 {
    Object e();
}
