package za.co.cysarix.instacopy.events;

/**
 * Carries no data; receiving an instance is itself the whole signal.
 */
public class RegisterDoneEvent
{
    public RegisterDoneEvent()
    {
        // Empty constructor for boolean event
    }
}
