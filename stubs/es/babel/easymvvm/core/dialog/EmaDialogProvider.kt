// Stand-in for the EasyMVVM library (not served by any registry): the type of a shown dialog handed
// to its listeners (the code calls no member of it).
package es.babel.easymvvm.core.dialog

interface EmaDialogProvider
