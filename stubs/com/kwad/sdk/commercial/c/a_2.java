// Stand-in for the ad SDK's base model class (no registry here serves that SDK): an open class the program's
// ad model extends.
package com.kwad.sdk.commercial.c;

public class a_2 {
}
