package rd;

/** The API service interface; it declares no calls. */
public interface ApiService {
}
