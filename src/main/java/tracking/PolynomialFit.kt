/*
 * Pairs a polynomial's coefficient list with a confidence value for the fit.
 */
package tracking

data class PolynomialFit(val coefficients: List<Float>, val confidence: Float)
