package app.flags

/**
 * The battery-optimisation state a keep-alive screen is told of. Its only user takes it as the
 * parameter of a handler and reads nothing from it, so it carries no fields.
 */
class BatteryState
