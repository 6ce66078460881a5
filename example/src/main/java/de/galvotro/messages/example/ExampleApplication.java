package de.galvotro.messages.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Hosts the library in a Spring Boot + Vaadin application.
 */
@SpringBootApplication
public class ExampleApplication
{

  public static void main(String[] args)
  {
    SpringApplication.run(ExampleApplication.class, args);
  }

}
