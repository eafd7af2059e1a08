/*
 * Named step that takes a tracking request and returns a request, possibly a different one.
 */
package plugin

import tracking.TrackingRequest

interface RequestFilter : Named {
    fun filter(request: TrackingRequest): TrackingRequest
}
