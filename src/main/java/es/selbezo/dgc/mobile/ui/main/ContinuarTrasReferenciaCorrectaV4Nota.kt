package es.selbezo.dgc.mobile.ui.main
