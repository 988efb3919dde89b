/*
 * A class with no members, held by AppContainer as its castController field.
 */
package cast

class CastController
