/*
 * Declares an empty FlowHelper class with no members or behavior.
 */
package com.weldaza.sdk.api.resolverkt

class FlowHelper
