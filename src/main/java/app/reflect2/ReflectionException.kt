package app.reflect2

/** Wraps an [IllegalAccessException]. */
public class ReflectionException internal constructor(cause: IllegalAccessException) : Exception(cause)
