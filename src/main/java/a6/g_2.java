// An interface DummyMediaDrm declares; none of its members is called here.
package a6;

public interface g_2 {
}
