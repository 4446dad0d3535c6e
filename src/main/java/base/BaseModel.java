package base;

/**
 * Base of the models passed through the socket handlers.
 */
public class BaseModel {
}
