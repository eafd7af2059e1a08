/*
 * Marks a reflective callable that is also usable as a function value.
 */
package app.reflect

interface ReflectiveFunction<out R> : ReflectiveCallable<R>, Function<R>
